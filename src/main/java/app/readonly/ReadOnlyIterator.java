/*
 * Passes hasNext and next through to a wrapped iterator but refuses remove, so iterating cannot
 * change the underlying collection.
 */
package app.readonly;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public final class ReadOnlyIterator implements Iterator<Object>, KMappedMarker {
    public final Iterator delegate;

    public ReadOnlyIterator(Iterator it) {
        // A null iterator is rejected here, so later calls never reach a missing delegate.
        Intrinsics.checkNotNullParameter(it, "delegate");
        this.delegate = it;
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        return this.delegate.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
