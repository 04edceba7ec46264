/*
 * Holds one thumbnail field decoded by MusicThumbnailRendererSerializer, with equality, hashing
 * and text form based only on that field.
 */
package innertube.models;

/**
 * Wrapper around a single ThumbnailList. The field must have been seen during decoding, but may be
 * null.
 */
@kotlinx.serialization.Serializable(with = MusicThumbnailRendererSerializer.class)
public final class MusicThumbnailRenderer {
    public static final MusicThumbnailRendererCompanion Companion;
    public final ThumbnailList thumbnail;
    
    static {
        Companion = new MusicThumbnailRendererCompanion();
    }
    
    /**
     * Only bit 0 of seenFields is checked, so a mask such as 0x3 passes and 0x0 fails.
     */
    public MusicThumbnailRenderer(final int seenFields, final ThumbnailList thumbnail) {
        // Without bit 0 in seenFields, throwMissingFieldException is called and construction ends in an exception.
        if (0x1 != (seenFields & 0x1)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seenFields, 1, MusicThumbnailRendererSerializer.descriptor);
            throw null;
        }
        this.thumbnail = thumbnail;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MusicThumbnailRenderer)) {
            return false;
        }
        final MusicThumbnailRenderer musicThumbnailRenderer = (MusicThumbnailRenderer)o;
        // areEqual counts two null thumbnails as equal.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.thumbnail, musicThumbnailRenderer.thumbnail);
    }
    
    @Override
    public final int hashCode() {
        final ThumbnailList thumbnail = this.thumbnail;
        int hashCode;
        // A null thumbnail hashes to 0, in line with equals.
        if (thumbnail == null) {
            hashCode = 0;
        }
        else {
            hashCode = thumbnail.hashCode();
        }
        return hashCode;
    }
    
    @Override
    public final String toString() {
        // A null thumbnail prints as null.
        return "MusicThumbnailRenderer(thumbnail=" + this.thumbnail + ")";
    }
}
