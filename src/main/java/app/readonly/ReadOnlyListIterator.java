/*
 * Passes every traversal and position call, forward and backward, through to a wrapped list
 * iterator, but refuses add, remove and set. This lets a list be walked without being changed.
 */
package app.readonly;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.ListIterator;

public final class ReadOnlyListIterator implements ListIterator<Object>, KMappedMarker {
    public final ListIterator delegate;

    public ReadOnlyListIterator(ListIterator listIterator) {
        // A null iterator is rejected here, so later calls never reach a missing delegate.
        Intrinsics.checkNotNullParameter(listIterator, "delegate");
        this.delegate = listIterator;
    }

    @Override
    public final void add(Object obj) {
        // The delegate is not touched, so nextIndex and previousIndex are the same after a refused
        // add.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final boolean hasPrevious() {
        return this.delegate.hasPrevious();
    }

    @Override
    public final Object next() {
        return this.delegate.next();
    }

    @Override
    public final int nextIndex() {
        return this.delegate.nextIndex();
    }

    @Override
    public final Object previous() {
        return this.delegate.previous();
    }

    @Override
    public final int previousIndex() {
        return this.delegate.previousIndex();
    }

    @Override
    public final void remove() {
        // This throws even right after next or previous, the point at which a writable iterator
        // would accept remove or set.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
