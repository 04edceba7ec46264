/*
 * Entry point that yields the Header serializer without callers naming the serializer class.
 */
package innertube.models;

import kotlinx.serialization.KSerializer;

public final class HeaderCompanion {
    // Every call returns the shared HeaderSerializer instance used for Header.
    public final KSerializer serializer() {
        return HeaderSerializer.INSTANCE;
    }
}
