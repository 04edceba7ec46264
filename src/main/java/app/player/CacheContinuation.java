/*
 * Carries a client, a request body, the value passed to invokeSuspend and a state word into
 * com.bumptech.glide.c_2.s.
 */
package app.player;

import innertube.InnertubeClient;
import innertube.bodies.RequestBody;

public final class CacheContinuation extends a9.c_2 {
    public InnertubeClient owner;
    public RequestBody loader;
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the top bit and keeps the low bits, so a state of 1
        // becomes -2147483647.
        this.state |= Integer.MIN_VALUE;
        return com.bumptech.glide.c_2.s(null, null, this);
    }

    protected CacheContinuation() {
        super(null);
    }
}
