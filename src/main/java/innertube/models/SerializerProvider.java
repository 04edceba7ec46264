/*
 * Returns the shared SerializerProviderSerializer instance from serializer().
 */
package innertube.models;

public final class SerializerProvider {
    public final kotlinx.serialization.KSerializer serializer() {
        return SerializerProviderSerializer.INSTANCE;
    }
}
