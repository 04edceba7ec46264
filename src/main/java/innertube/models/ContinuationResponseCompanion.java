/*
 * Entry point that yields the ContinuationResponse serializer without callers naming the
 * serializer class.
 */
package innertube.models;

import kotlinx.serialization.KSerializer;

public final class ContinuationResponseCompanion {
    // Every call returns the shared ContinuationResponseSerializer instance used for ContinuationResponse.
    public final KSerializer serializer() {
        return ContinuationResponseSerializer.INSTANCE;
    }
}
