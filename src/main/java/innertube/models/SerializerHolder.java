package innertube.models;

import app.schema.WritingAdapter;

public final class SerializerHolder {
    public final WritingAdapter serializer() {
        // Always returns the shared ContentHolder.INSTANCE.
        return ContentHolder.INSTANCE;
    }
}
