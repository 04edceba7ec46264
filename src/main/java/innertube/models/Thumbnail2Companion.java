package innertube.models;

import kotlinx.serialization.KSerializer;

public final class Thumbnail2Companion {
    // Every call returns the shared Thumbnail2Serializer instance used for Thumbnail2.
    public final KSerializer serializer() {
        return Thumbnail2Serializer.INSTANCE;
    }
}
