/*
 * Holds a search query and its params for SearchRequestSerializer, with value equality over both
 * fields.
 */
package innertube.models;

import kotlinx.serialization.Serializable;
import kotlin.jvm.internal.Intrinsics;

@Serializable(with = SearchRequestSerializer.class)
public final class SearchRequest extends BaseEndpoint {
    public static final SearchRequestCompanion Companion = new SearchRequestCompanion();
    public final String params;
    public final String query;

    public SearchRequest(int seen, String params, String query) {
        // Mask 3 requires that both params (bit 1) and query (bit 2) were read.
        if (3 != (seen & 3)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 3, SearchRequestSerializer.descriptor);
            throw null;
        }

        this.params = params;
        this.query = query;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof SearchRequest)) {
            return false;
        }

        SearchRequest other = (SearchRequest) o;
        String params = other.params;

        if (!Intrinsics.areEqual(this.params, params)) {
            return false;
        }

        if (!Intrinsics.areEqual(query, other.query)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        String params = this.params;

        // params adds 0 when null, but query is dereferenced directly, so query must be non-null.
        // Example: params null and query "a" give 0 * 31 + 97 = 97.
        int result = (params == null ? 0 : params.hashCode()) * 31;

        return query.hashCode() + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Search(params=");
        builder.append(params);
        builder.append(", query=");
        return builder.append(query).append(")").toString();
    }
}
