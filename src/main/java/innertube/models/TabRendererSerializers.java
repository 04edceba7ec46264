package innertube.models;

import app.schema.WritingAdapter;

public final class TabRendererSerializers {
    public final WritingAdapter serializer() {
        // Always returns the shared TabRendererSerializer instance.
        return TabRendererSerializer.INSTANCE;
    }
}
