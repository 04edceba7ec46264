/*
 * Every call returns the one shared TabRendererSerializer instance.
 */
package innertube.models;

import kotlinx.serialization.KSerializer;

public final class TabRendererSerializers {
    public final KSerializer serializer() {
        return TabRendererSerializer.INSTANCE;
    }
}
