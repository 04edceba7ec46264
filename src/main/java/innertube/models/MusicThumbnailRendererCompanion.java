/*
 * Entry point that yields the MusicThumbnailRenderer serializer to code that must not name the
 * serializer class.
 */
package innertube.models;

import kotlinx.serialization.KSerializer;

public final class MusicThumbnailRendererCompanion {
    // Every call returns the shared MusicThumbnailRendererSerializer instance used for MusicThumbnailRenderer.
    public final KSerializer serializer() {
        return MusicThumbnailRendererSerializer.INSTANCE;
    }
}
