package innertube.models;

import app.schema.WritingAdapter;

public final class GridItemSerializers {
    public final WritingAdapter serializer() {
        // Always returns the shared GridItemSerializer instance.
        return GridItemSerializer.INSTANCE;
    }
}
