package innertube.models;

public final class SerializerProvider {
    /**
     * Returns the one shared SerializerProviderSerializer instance on every call.
     */
    public final z9.b serializer() {
        return SerializerProviderSerializer.INSTANCE;
    }
}
