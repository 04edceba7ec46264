/*
 * A serializable holder for a list of thumbnails, encoded by ThumbnailListSerializer and reached
 * through the Companion field. The serializer reads the list with CHILD_SERIALIZERS[0] and calls
 * the bit-mask constructor, which refuses a mask without bit 0. equals, hashCode and toString
 * follow the single field.
 */
package innertube.models;

import java.util.List;

/**
 * Wrapper around the thumbnails list. The field must have been seen during decoding, but the list
 * may be null.
 */
@kotlinx.serialization.Serializable(with = ThumbnailListSerializer.class)
public final class ThumbnailList {
    public static final ThumbnailListCompanion Companion;
    /**
     * Shared by the serializer for both reading and writing, so both use the same list serializer;
     * reading gives an ArrayList.
     */
    public static final kotlinx.serialization.KSerializer[] CHILD_SERIALIZERS;
    public final List thumbnails;
    
    static {
        Companion = new ThumbnailListCompanion();
        // The serializer for the list elements is built from ThumbnailSerializer.
        CHILD_SERIALIZERS = new kotlinx.serialization.KSerializer[] { new kotlinx.serialization.internal.ArrayListSerializer(Thumbnail.Companion.serializer()) };
    }
    
    public ThumbnailList(final int seenFields, final List thumbnails) {
        // Unless bit 0 is set, construction never completes: throwMissingFieldException is called and then throw null ends
        // it.
        if (0x1 != (seenFields & 0x1)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seenFields, 1, ThumbnailListSerializer.descriptor);
            throw null;
        }
        this.thumbnails = thumbnails;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ThumbnailList)) {
            return false;
        }
        final ThumbnailList thumbnailList = (ThumbnailList)o;
        // The comparison handles null: two holders with null lists are equal, and a null list
        // never equals a non-null one.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.thumbnails, thumbnailList.thumbnails);
    }
    
    @Override
    public final int hashCode() {
        // A null list hashes to 0.
        final List thumbnails = this.thumbnails;
        int hashCode;
        if (thumbnails == null) {
            hashCode = 0;
        }
        else {
            hashCode = thumbnails.hashCode();
        }
        return hashCode;
    }
    
    @Override
    public final String toString() {
        return "Thumbnail(thumbnails=" + this.thumbnails + ")";
    }
}
