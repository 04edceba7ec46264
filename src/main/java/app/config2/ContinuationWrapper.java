/*
 * Continuation state for a suspending ConfigLoader.load call. It holds the resumed value and a
 * state word, and on resumption it calls load again with itself so the loader picks up where it
 * left off.
 */
package app.config2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ContinuationWrapper extends ContinuationImpl {
	public Object result;
	public int state;
	public final ConfigLoader owner;

	public ContinuationWrapper(final ConfigLoader owner, final Continuation $completion) {
		super($completion);
		this.owner = owner;
	}

	// Stores the result, flags the resumption and re-enters the suspending call.
	@Override
	public final Object invokeSuspend(Object $result) {
		this.result = $result;
		this.state |= Integer.MIN_VALUE;
		return this.owner.load(null, this);
	}
}
