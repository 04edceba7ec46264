/*
 * Resume frame for the emit method of f8.b. The collector field outlives a suspension.
 * invokeSuspend stores the resumed value, sets the sign bit of label, and re-enters emit with a
 * null argument and this frame.
 */
package app.stream;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitContinuation extends ContinuationImpl {
    public FlowCollector collector;
    public final f8.b owner;
    public Object result;
    public int label;

    public EmitContinuation(f8.b emitter, Continuation continuation) {
        super(continuation);
        this.owner = emitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
