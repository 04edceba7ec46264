/*
 * Reached as ThumbnailList.Companion, it hands callers the list's serializer without naming the
 * serializer class.
 */
package innertube.models;

import kotlinx.serialization.KSerializer;

public final class ThumbnailListCompanion {
    // Every call returns the shared ThumbnailListSerializer instance used for ThumbnailList.
    public final KSerializer serializer() {
        return ThumbnailListSerializer.INSTANCE;
    }
}
