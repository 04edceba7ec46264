package coroutines.internal;

import coroutines.Continuation2;
import coroutines.CoroutineContext;
import coroutines.EmptyCoroutineContext;

/**
 * For coroutines that may only suspend in their own scope; they always report the empty context.
 */
public abstract class RestrictedContinuationImpl extends BaseContinuationImpl {
    public RestrictedContinuationImpl(Continuation2 continuation) {
        super(continuation);
        // A null completion is accepted; any completion whose context is not the empty one is
        // rejected.
        if (continuation != null && continuation.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
