/*
 * Exposes the serializer of BrowseEndpointContextSupportedConfigs to callers that hold the
 * companion rather than the serializer class; each lookup is just a field read.
 */
package innertube.models;

import kotlinx.serialization.KSerializer;

public final class BrowseEndpointContextSupportedConfigsCompanion {
    // Every call returns the shared BrowseEndpointContextSupportedConfigsSerializer instance used for BrowseEndpointContextSupportedConfigs.
    public final KSerializer serializer() {
        return BrowseEndpointContextSupportedConfigsSerializer.INSTANCE;
    }
}
