/*
 * Stores the value passed to invokeSuspend, sets state's top bit, then passes this object to
 * com.bumptech.glide.f.r0.
 */
package app.player;

public final class ReadContinuation extends a9.c_2 {
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return com.bumptech.glide.f.r0(null, null, this);
    }

    protected ReadContinuation() {
        super(null);
    }
}
