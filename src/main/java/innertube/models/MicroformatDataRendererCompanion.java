/*
 * Returns the shared MicroformatDataRendererSerializer instance for MicroformatDataRenderer.
 */
package innertube.models;

public final class MicroformatDataRendererCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return MicroformatDataRendererSerializer.INSTANCE;
    }
}
