/*
 * Carries a client, the value passed to invokeSuspend and a state word into PreferencesProvider.n.
 */
package app.player;

import innertube.InnertubeClient;

import preferences.PreferencesProvider;

public final class FetchContinuation extends a9.c_2 {
    public InnertubeClient owner;
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, so state turns negative and its low bits are kept.
        this.state |= Integer.MIN_VALUE;
        return PreferencesProvider.n(null, null, this);
    }

    protected FetchContinuation() {
        super(null);
    }
}
