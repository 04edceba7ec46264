/*
 * Presents a set as read-only. Iteration goes through MappedIterator in entry mode, so every
 * element is handed out as a ReadOnlyEntry. Membership is checked only for map entries. Both
 * spliterator methods start from the j$.util set default built over this object.
 */
package app.readonly;

import kotlin.jvm.internal.Intrinsics;

import j$.util.Set$_CC;
import j$.util.Spliterator$Wrapper;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Spliterator;

public final class ReadOnlySet extends ReadOnlyCollection implements Set, j$.util.Set {
    public final Set delegate;

    public ReadOnlySet(Set set) {
        super(set);
        Intrinsics.checkNotNullParameter(set, "delegate");
        this.delegate = set;
    }

    @Override
    public final boolean contains(Object obj) {
        // Any value that is not an entry, null included, returns false without calling the parent
        // contains.
        return !(obj instanceof Map.Entry) ? false : super.contains((Map.Entry) obj);
    }

    @Override
    public final Iterator iterator() {
        // The elements must be Map.Entry objects, because MappedIterator casts each one when next
        // is called.
        Iterator it = this.delegate.iterator();
        return new MappedIterator(it);
    }

    @Override
    public final Spliterator spliterator() {
        return Spliterator$Wrapper.convert(Set$_CC.$default$spliterator(this));
    }

    @Override
    public final j$.util.Spliterator spliterator_2() {
        return Set$_CC.$default$spliterator(this);
    }
}
