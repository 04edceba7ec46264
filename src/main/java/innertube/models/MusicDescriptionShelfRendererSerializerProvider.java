package innertube.models;

public final class MusicDescriptionShelfRendererSerializerProvider {
    /**
     * Returns the one shared MusicDescriptionShelfRendererSerializer instance on every call.
     */
    public final z9.b serializer() {
        return MusicDescriptionShelfRendererSerializer.INSTANCE;
    }
}
