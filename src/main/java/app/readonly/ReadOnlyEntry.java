package app.readonly;

import d8.d0_2;

import java.util.Map;

/**
 * Exposes the key and value only; setValue always throws, so the backing map stays unchanged.
 */
public final class ReadOnlyEntry implements Map.Entry<Object, Object>, h9.a_2 {
    public final Map.Entry delegate;

    public ReadOnlyEntry(Map.Entry entry) {
        d0_2.s(entry, "delegate");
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
