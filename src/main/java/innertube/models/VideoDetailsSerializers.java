package innertube.models;

import app.schema.WritingAdapter;

public final class VideoDetailsSerializers {
    public final WritingAdapter serializer() {
        // Always returns the shared VideoDetailsSerializer instance.
        return VideoDetailsSerializer.INSTANCE;
    }
}
