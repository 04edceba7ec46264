/*
 * Abstract coroutine-scope base that stores a required context object and leaves the handle,
 * start, process and snapshot steps to subclasses.
 */
package app.coroutines;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

public abstract class ContextBoundTask implements CoroutineScope {
    public final Object context;

    public ContextBoundTask(Object obj) {
        // A null context fails at construction, so the field is never null.
        Intrinsics.checkNotNullParameter(obj, "context");
        this.context = obj;
    }

    public abstract Object handle(Object obj, Continuation continuation);

    public abstract Object snapshot();

    public abstract Object onStart(Continuation continuation);

    public abstract Object process(Object obj, Continuation continuation);
}
