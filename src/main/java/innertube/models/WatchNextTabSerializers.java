package innertube.models;

import app.schema.WritingAdapter;

public final class WatchNextTabSerializers {
    public final WritingAdapter serializer() {
        // Always returns the shared WatchNextTabSerializer instance.
        return WatchNextTabSerializer.INSTANCE;
    }
}
