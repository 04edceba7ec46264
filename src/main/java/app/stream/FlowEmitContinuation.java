/*
 * Resume frame for DecodingCollector.emit. It holds the FlowCollector across a suspension.
 * invokeSuspend records the resumed value, sets the top bit of label, and calls emit again with a
 * null argument and itself.
 */
package app.stream;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowEmitContinuation extends ContinuationImpl {
    public FlowCollector collector;
    public final DecodingCollector owner;
    public Object result;
    public int label;

    public FlowEmitContinuation(DecodingCollector decodingCollector, Continuation continuation) {
        super(continuation);
        this.owner = decodingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
