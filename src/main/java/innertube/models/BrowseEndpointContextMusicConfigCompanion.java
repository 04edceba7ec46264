/*
 * Entry point through which callers reach the serializer of BrowseEndpointContextMusicConfig
 * without naming the serializer class.
 */
package innertube.models;

import kotlinx.serialization.KSerializer;

public final class BrowseEndpointContextMusicConfigCompanion {
    // Every call returns the shared BrowseEndpointContextMusicConfigSerializer instance used for BrowseEndpointContextMusicConfig.
    public final KSerializer serializer() {
        return BrowseEndpointContextMusicConfigSerializer.INSTANCE;
    }
}
