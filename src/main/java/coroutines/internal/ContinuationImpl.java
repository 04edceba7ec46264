package coroutines.internal;

import coroutines.Continuation2;
import coroutines.ContinuationInterceptor;
import coroutines.CoroutineContext;
import coroutines.CoroutineContextElement;
import coroutines.keys.CoroutineKeys;

import net.jalvovia.types.Intrinsics;

/**
 * Continuation that carries its own context and caches the interceptor's wrapped version of
 * itself.
 */
public abstract class ContinuationImpl extends BaseContinuationImpl {
    private transient Continuation2<Object> intercepted;
    private final CoroutineContext _context;

    public ContinuationImpl(CoroutineContext coroutineContext, Continuation2 continuation) {
        super(continuation);
        this._context = coroutineContext;
    }

    /**
     * Throws if this was built from a null completion with no context.
     */
    @Override
    public CoroutineContext getContext() {
        CoroutineContext coroutineContext = this._context;
        Intrinsics.checkNotNull(coroutineContext);
        return coroutineContext;
    }

    /**
     * The interceptor is asked only once; if it is absent or returns null, this object is used and
     * cached.
     */
    public final Continuation2<Object> intercepted() {
        Continuation2 continuation = this.intercepted;
        if (continuation == null) {
            CoroutineContext context = getContext();
            int keyId = ContinuationInterceptor.KEY_ID;
            ContinuationInterceptor continuationInterceptor = (ContinuationInterceptor) context.get(CoroutineKeys.INTERCEPTOR_KEY);
            if (continuationInterceptor == null || (continuation = continuationInterceptor.interceptContinuation(this)) == null) {
                continuation = this;
            }
            this.intercepted = continuation;
        }
        return continuation;
    }

    @Override
    public void releaseIntercepted() {
        Continuation2<Object> continuation = this.intercepted;
        if (continuation != null && continuation != this) {
            CoroutineContext context = getContext();
            int keyId = ContinuationInterceptor.KEY_ID;
            CoroutineContextElement element = context.get(CoroutineKeys.INTERCEPTOR_KEY);
            Intrinsics.checkNotNull(element);
            ((ContinuationInterceptor) element).releaseInterceptedContinuation(continuation);
        }
        // After release, intercepted() returns this marker instead of asking the interceptor
        // again.
        this.intercepted = CompletedContinuation.INSTANCE;
    }

    /**
     * Takes the completion's context; with a null completion the context stays null.
     */
    public ContinuationImpl(Continuation2 continuation) {
        this(continuation != null ? continuation.getContext() : null, continuation);
    }
}
