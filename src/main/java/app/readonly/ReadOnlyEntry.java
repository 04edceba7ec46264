/*
 * Exposes a map entry's key and value but blocks writes: both reads go to the wrapped entry, and
 * setValue always throws.
 */
package app.readonly;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Map;

public final class ReadOnlyEntry implements Map.Entry<Object, Object>, KMappedMarker {
    public final Map.Entry delegate;

    public ReadOnlyEntry(Map.Entry entry) {
        // A null entry is rejected here with an exception that names the parameter.
        Intrinsics.checkNotNullParameter(entry, "delegate");
        this.delegate = entry;
    }

    @Override
    public final Object getKey() {
        return this.delegate.getKey();
    }

    @Override
    public final Object getValue() {
        return this.delegate.getValue();
    }

    @Override
    public final Object setValue(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
