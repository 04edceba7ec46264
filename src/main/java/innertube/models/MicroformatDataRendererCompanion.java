package innertube.models;

public final class MicroformatDataRendererCompanion {
    /**
     * Returns the one shared MicroformatDataRendererSerializer instance on every call.
     */
    public final z9.b serializer() {
        return MicroformatDataRendererSerializer.INSTANCE;
    }
}
