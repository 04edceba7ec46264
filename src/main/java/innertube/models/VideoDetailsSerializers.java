/*
 * Every call returns the one shared VideoDetailsSerializer instance.
 */
package innertube.models;

import kotlinx.serialization.KSerializer;

public final class VideoDetailsSerializers {
    public final KSerializer serializer() {
        return VideoDetailsSerializer.INSTANCE;
    }
}
