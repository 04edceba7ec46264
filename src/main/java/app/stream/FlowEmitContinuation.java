package app.stream;

import app.flow.collect.m_2;

public final class FlowEmitContinuation extends a9.c_2 {
    public m_2 collector;
    public final DecodingCollector owner;
    public Object result;
    public int label;

    public FlowEmitContinuation(DecodingCollector decodingCollector, y8.d continuation) {
        super(continuation);
        this.owner = decodingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // This sets the sign bit of label and keeps the lower bits intact.
        this.label |= Integer.MIN_VALUE;
        // This re-enters DecodingCollector.emit with a null value and this frame.
        return this.owner.emit(null, this);
    }
}
