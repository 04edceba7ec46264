/*
 * Base class for paused-call state that runs in the coroutine context of its completion. On first
 * use it wraps itself with that context's ContinuationInterceptor and caches the wrapper.
 * releaseIntercepted later hands the wrapper back to the interceptor and leaves a completed marker
 * in its place.
 */
package coroutines.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.CompletedContinuation;

import kotlin.jvm.internal.Intrinsics;

public abstract class ContinuationImpl extends BaseContinuationImpl {
    private transient Continuation<Object> intercepted;
    /**
     * Null when the one-argument constructor is given a null completion.
     */
    private final CoroutineContext _context;

    public ContinuationImpl(CoroutineContext coroutineContext, Continuation continuation) {
        super(continuation);
        this._context = coroutineContext;
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext coroutineContext = this._context;
        // Throws a NullPointerException if the context is null, so a continuation built with no
        // completion cannot report a context.
        Intrinsics.checkNotNull(coroutineContext);
        return coroutineContext;
    }

    public final Continuation<Object> intercepted() {
        Continuation continuation = this.intercepted;
        if (continuation == null) {
            CoroutineContext context = getContext();
            ContinuationInterceptor continuationInterceptor = context.get(ContinuationInterceptor.Key);
            // If the context has no interceptor, or the interceptor returns null, the continuation
            // uses itself.
            if (continuationInterceptor == null || (continuation = continuationInterceptor.interceptContinuation(this)) == null) {
                continuation = this;
            }
            // The wrapper is cached so that later calls return the same one without asking the
            // interceptor again.
            this.intercepted = continuation;
        }
        return continuation;
    }

    @Override
    public void releaseIntercepted() {
        Continuation<Object> continuation = this.intercepted;
        // Only a wrapper made by an interceptor is handed back. A continuation that was never
        // intercepted, or that stands for itself, has nothing to release.
        if (continuation != null && continuation != this) {
            CoroutineContext context = getContext();
            CoroutineContext.Element element = context.get(ContinuationInterceptor.Key);
            Intrinsics.checkNotNull(element);
            ((ContinuationInterceptor) element).releaseInterceptedContinuation(continuation);
        }
        // The marker is set in every case, so a later intercepted() call returns the marker
        // instead of building a new wrapper.
        this.intercepted = CompletedContinuation.INSTANCE;
    }

    /**
     * Takes its context from the completion. A null completion leaves the context null.
     */
    public ContinuationImpl(Continuation continuation) {
        this(continuation != null ? continuation.getContext() : null, continuation);
    }
}
