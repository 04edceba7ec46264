/*
 * Stores the value passed to invokeSuspend, sets state's top bit, then passes this object to
 * com.bumptech.glide.e_2.Y.
 */
package app.player;

public final class LoadContinuation extends a9.c_2 {
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return com.bumptech.glide.e_2.Y(null, null, this);
    }

    protected LoadContinuation() {
        super(null);
    }
}
