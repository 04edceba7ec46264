/*
 * Every call returns the one shared WatchNextTabSerializer instance.
 */
package innertube.models;

import kotlinx.serialization.KSerializer;

public final class WatchNextTabSerializers {
    public final KSerializer serializer() {
        return WatchNextTabSerializer.INSTANCE;
    }
}
