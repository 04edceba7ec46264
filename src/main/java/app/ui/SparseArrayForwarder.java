/*
 * Adapts a SparseArrayHandler to a Kotlin one-argument function. Each invocation casts its
 * argument to LongSparseArray, which throws ClassCastException for other types, passes it on, and
 * returns Unit.
 */
package app.ui;

import androidx.collection.LongSparseArray;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SparseArrayForwarder implements Function1 {
    public final SparseArrayHandler target;

    public SparseArrayForwarder(SparseArrayHandler target) {
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        LongSparseArray longSparseArray = (LongSparseArray) value;
        this.target.handleArray(longSparseArray);
        return Unit.INSTANCE;
    }
}
