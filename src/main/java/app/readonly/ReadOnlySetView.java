/*
 * Gives a read-only collection the Set type and adds only spliterators. Both start from the
 * j$.util set default over this view, and spliterator then converts the result into a
 * java.util.Spliterator.
 */
package app.readonly;

import kotlin.jvm.internal.Intrinsics;

import j$.util.Set$_CC;
import j$.util.Spliterator$Wrapper;

import java.util.Collection;
import java.util.Set;
import java.util.Spliterator;

public final class ReadOnlySetView extends ReadOnlyCollection implements Set, j$.util.Set {
    public ReadOnlySetView(Collection collection) {
        super(collection);
        Intrinsics.checkNotNullParameter(collection, "delegate");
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
