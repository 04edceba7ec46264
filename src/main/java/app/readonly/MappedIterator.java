/*
 * Walks an underlying iterator in one of three modes, which the chosen constructor fixes in
 * $classId. In mode 0, each map entry is wrapped in a ReadOnlyEntry. In modes 1 and 2, each
 * element is handed to the source object's c and its result is returned. Every method switches on
 * that mode, and only mode 1 passes remove through.
 */
package app.readonly;

import java.util.Iterator;
import java.util.Map;

import o9.n_2;

public final class MappedIterator implements Iterator<Object>, kotlin.jvm.internal.markers.KMappedMarker {
    // 0: read-only map entries, 1: mapped iterable, 2: mapped sequence
    public final int $classId;
    public final Iterator iterator;
    public final Object source;

    public MappedIterator(Iterator it) {
        this.$classId = 0;
        this.source = it;
        this.iterator = it;
    }

    public MappedIterator(n_2 transforming) {
        this.$classId = 2;
        this.source = transforming;
        this.iterator = ((o9.h_2) transforming.b).iterator();
    }

    @Override
    public final boolean hasNext() {
        // All three branches call the same iterator, so hasNext behaves the same in every mode.
        switch ($classId) {
            case 0:
                return this.iterator.hasNext();
            case 1:
                return this.iterator.hasNext();
            default:
                return this.iterator.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch ($classId) {
            case 0:
                // Each call wraps the entry anew, so setValue on what is returned throws instead
                // of changing the map.
                return new ReadOnlyEntry((Map.Entry) this.iterator.next());
            case 1:
                Iterator it = this.iterator;
                i8.i_2 mapping = (i8.i_2) this.source;
                return mapping.c.invoke(it.next());
            default:
                Iterator sourceIterator = this.iterator;
                n_2 transforming = (n_2) this.source;
                return transforming.c.invoke(sourceIterator.next());
        }
    }

    @Override
    public final void remove() {
        // Mode 1 removal works only if the iterator taken from the source's b supports it. Modes 0
        // and 2 always throw.
        switch ($classId) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                this.iterator.remove();
                return;
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public MappedIterator(i8.i_2 mapping) {
        this.$classId = 1;
        this.source = mapping;
        this.iterator = mapping.b.iterator();
    }
}
