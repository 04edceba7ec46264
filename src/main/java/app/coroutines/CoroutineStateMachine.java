/*
 * Continuation for the pipeline's suspending method. On resume it stores the result, marks its
 * label and re-enters e on the held pipeline with itself, returning whatever that call returns.
 */
package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.coroutines.b;

import kotlin.coroutines.Continuation;

public final class CoroutineStateMachine extends ContinuationImpl {
    public Object result;
    public final b pipeline;
    public b stage;
    public int label;

    public CoroutineStateMachine(b pipeline, Continuation continuation) {
        super(continuation);
        this.pipeline = pipeline;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        int previousLabel = this.label;
        // Flag the continuation as resumed before re-entering the suspending call.
        this.label = Integer.MIN_VALUE | previousLabel;
        return this.pipeline.e(this);
    }
}
