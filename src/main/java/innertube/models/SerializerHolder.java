/*
 * Every call returns the shared ContentHolder.INSTANCE as a KSerializer.
 */
package innertube.models;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder {
    public final KSerializer serializer() {
        return ContentHolder.INSTANCE;
    }
}
