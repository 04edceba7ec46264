/*
 * Carries a context body, a response model, an owner object, the value passed to invokeSuspend and
 * a state word into com.bumptech.glide.d.x.
 */
package app.player;

import innertube.bodies.ContextBody;
import innertube.models.ResponseModel;

public final class StreamContinuation extends a9.c_2 {
    public ContextBody source;
    public ResponseModel target;
    public Object owner;
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return com.bumptech.glide.d.x(null, null, this);
    }

    protected StreamContinuation() {
        super(null);
    }
}
