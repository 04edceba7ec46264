/*
 * Entry point that hands callers SearchRequest's serializer without naming the serializer class.
 */
package innertube.models;

import kotlinx.serialization.KSerializer;

public final class SearchRequestCompanion {
    // Every call returns the shared SearchRequestSerializer instance used for SearchRequest.
    public final KSerializer serializer() {
        return SearchRequestSerializer.INSTANCE;
    }
}
