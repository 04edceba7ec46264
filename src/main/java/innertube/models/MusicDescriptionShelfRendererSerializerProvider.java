/*
 * Gives callers the single MusicDescriptionShelfRendererSerializer instance through serializer().
 */
package innertube.models;

public final class MusicDescriptionShelfRendererSerializerProvider {
    public final kotlinx.serialization.KSerializer serializer() {
        return MusicDescriptionShelfRendererSerializer.INSTANCE;
    }
}
