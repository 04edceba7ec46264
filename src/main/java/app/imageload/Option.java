/*
 * Names one piece of context for building cache keys, with a default value and a DigestUpdater.
 * Equality and hash code use only key, so options with the same key replace one another as map
 * keys even when their values or updaters differ. Options returns value when no entry is set and
 * fills digestBytes with the key's bytes on first use.
 */
package app.imageload;

import android.text.TextUtils;

/**
 * A key object that uniquely identifies some contextual
 * information to be used in generating unique cache keys.
 */
public final class Option {
    public final String key;
    public final Object value;

    public final DigestUpdater updater;

    /**
     * Volatile, so a filled array is seen by other threads; two racing threads only compute the
     * same bytes twice.
     */
    public volatile byte[] digestBytes;

    public static Option of(Object value, String key) {
        return new Option(key, value, NO_UPDATER);
    }

    public static final DigestUpdater NO_UPDATER = new AdHelper();

    public Option(String key, Object value, DigestUpdater digestUpdater) {
        // A null or empty key is rejected here because equals, hashCode and the digest all use the
        // key.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.updater = digestUpdater;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Option) {
            Option p = (Option) o;
            return key.equals(p.key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }

    @Override
    public final String toString() {
        return "Option{key='" + key + "'}";
    }

}
