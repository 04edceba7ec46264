/*
 * Returns the shared ContentsSerializer instance from serializer().
 */
package innertube.models;

public final class ContentsSerializerProvider {
    public final kotlinx.serialization.KSerializer serializer() {
        return ContentsSerializer.INSTANCE;
    }
}
