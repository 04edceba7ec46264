package innertube.models;

import kotlinx.serialization.KSerializer;

public final class TabContentSerializers {
    public final KSerializer serializer() {
        // Returns TabContentRendererSerializer, not TabContentSerializer.
        return TabContentRendererSerializer.INSTANCE;
    }
}
