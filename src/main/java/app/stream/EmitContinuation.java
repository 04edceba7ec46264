package app.stream;

import app.flow.collect.m_2;

public final class EmitContinuation extends a9.c_2 {
    public m_2 collector;
    public final f8.b owner;
    public Object result;
    public int label;

    public EmitContinuation(f8.b emitter, y8.d continuation) {
        super(continuation);
        this.owner = emitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // This sets the sign bit of label before re-entering emit with this frame.
        this.label |= Integer.MIN_VALUE;
        // This re-enters emit with a null value; this frame is the only non-null argument.
        return this.owner.emit(null, this);
    }
}
