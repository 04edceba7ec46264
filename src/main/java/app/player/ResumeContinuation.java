/*
 * Stores the value passed to invokeSuspend, sets state's top bit, then passes this object to
 * com.bumptech.glide.c_2.r.
 */
package app.player;

public final class ResumeContinuation extends a9.c_2 {
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return com.bumptech.glide.c_2.r(null, null, this);
    }

    protected ResumeContinuation() {
        super(null);
    }
}
