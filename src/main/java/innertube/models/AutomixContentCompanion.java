/*
 * Hands code a KSerializer for AutomixContent without creating one, so all users share one
 * instance and its descriptor.
 */
package innertube.models;

import kotlinx.serialization.KSerializer;

public final class AutomixContentCompanion {
    public final KSerializer serializer() {
        // Always hands out the shared AutomixContentSerializer instance used for AutomixContent.
        return AutomixContentSerializer.INSTANCE;
    }
}
