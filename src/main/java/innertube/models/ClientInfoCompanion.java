/*
 * Lets callers obtain ClientInfo's serializer without naming ClientInfoSerializer.
 */
package innertube.models;

import kotlinx.serialization.KSerializer;

public final class ClientInfoCompanion {
    // Every call returns the shared ClientInfoSerializer instance used for ClientInfo.
    public final KSerializer serializer() {
        return ClientInfoSerializer.INSTANCE;
    }
}
