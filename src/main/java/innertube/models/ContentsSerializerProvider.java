package innertube.models;

public final class ContentsSerializerProvider {
    /**
     * Returns the one shared ContentsSerializer instance; no serializer is created per call.
     */
    public final z9.b serializer() {
        return ContentsSerializer.INSTANCE;
    }
}
