package app.coroutines;

import d8.Intrinsics;

import r9.a0_2;

import y8.Continuation;

public abstract class ContextBoundTask implements a0_2 {
    public final Object context;

    /**
     * context is required. A null argument fails here with the name "context".
     */
    public ContextBoundTask(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "context");
        this.context = obj;
    }

    public abstract Object handle(Object obj, Continuation continuation);

    public abstract Object snapshot();

    public abstract Object onStart(Continuation continuation);

    public abstract Object process(Object obj, Continuation continuation);
}
