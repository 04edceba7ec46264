/*
 * Entry point that yields the FlexColumn serializer without callers naming the serializer class.
 */
package innertube.models;

import kotlinx.serialization.KSerializer;

public final class FlexColumnCompanion {
    // Every call returns the shared FlexColumnSerializer instance used for FlexColumn.
    public final KSerializer serializer() {
        return FlexColumnSerializer.INSTANCE;
    }
}
