/*
 * Stores the value passed to invokeSuspend, sets state's top bit, then passes this object to
 * com.bumptech.glide.w0 in class f.
 */
package app.player;

public final class WriteContinuation extends a9.c_2 {
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return com.bumptech.glide.f.w0(null, null, this);
    }

    protected WriteContinuation() {
        super(null);
    }
}
