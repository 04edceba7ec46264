/*
 * Every call returns the one shared GridItemSerializer instance for GridItem.
 */
package innertube.models;

import kotlinx.serialization.KSerializer;

public final class GridItemSerializers {
    public final KSerializer serializer() {
        return GridItemSerializer.INSTANCE;
    }
}
