package innertube.models;

/**
 * Wrapper around a single Thumbnail2. The field must have been seen during decoding, but may be
 * null.
 */
@z9.i_2
public final class MusicThumbnailRenderer {
    public static final MusicThumbnailRendererCompanion Companion;
    public final Thumbnail2 thumbnail;
    
    static {
        Companion = new MusicThumbnailRendererCompanion();
    }
    
    public MusicThumbnailRenderer(final int seenFields, final Thumbnail2 thumbnail) {
        // Without bit 0 in seenFields, y0 is called and construction ends in an exception.
        if (0x1 != (seenFields & 0x1)) {
            com.bumptech.glide.f.y0(seenFields, 1, MusicThumbnailRendererSerializer.descriptor);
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
        return d8.d0_2.j(this.thumbnail, musicThumbnailRenderer.thumbnail);
    }
    
    @Override
    public final int hashCode() {
        final Thumbnail2 thumbnail = this.thumbnail;
        int hashCode;
        // A null thumbnail hashes to 0.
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
        return "MusicThumbnailRenderer(thumbnail=" + this.thumbnail + ")";
    }
}
