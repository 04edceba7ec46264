package innertube.models;

import app.schema.WritingAdapter;

public final class TabContentSerializers {
    public final WritingAdapter serializer() {
        // Returns TabContentRendererSerializer, not TabContentSerializer.
        return TabContentRendererSerializer.INSTANCE;
    }
}
