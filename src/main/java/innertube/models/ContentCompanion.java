package innertube.models;

import kotlinx.serialization.KSerializer;

public final class ContentCompanion {
    // Every call returns the shared ContentSerializer instance used for Content.
    public final KSerializer serializer() {
        return ContentSerializer.INSTANCE;
    }
}
