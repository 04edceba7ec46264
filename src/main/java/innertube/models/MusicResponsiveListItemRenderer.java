/*
 * Holds a list-item renderer with fixed and flex column lists, a thumbnail and a navigation
 * endpoint, built from a bitmask of the fields read during deserialization. The static
 * childSerializers array gives a serializer per field, in field order, with list serializers over
 * FlexColumnSerializer for both column lists. equals, hashCode and toString walk the four fields
 * in that same order.
 */
package innertube.models;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class MusicResponsiveListItemRenderer {
    public static final MusicResponsiveListItemRendererSerializerHolder Companion = new MusicResponsiveListItemRendererSerializerHolder();
    public static final KSerializer[] childSerializers;

    // Both column lists hold flex columns; thumbnail and endpoint use their default serializers.
    static {
        FlexColumnSerializer flexColumnSerializer;

        // One FlexColumnSerializer instance, captured by the inline assignment, backs both
        // ArrayListSerializers.
        childSerializers = new KSerializer[]{new ArrayListSerializer(flexColumnSerializer = FlexColumnSerializer.INSTANCE), new ArrayListSerializer(flexColumnSerializer), null, null};
    }

    public final List fixedColumns;
    public final List flexColumns;
    public final Thumbnail thumbnail;
    public final NavigationEndpoint navigationEndpoint;

    public MusicResponsiveListItemRenderer(int seen, List fixedColumns, List flexColumns, Thumbnail thumbnail, NavigationEndpoint navigationEndpoint) {
        // Mask 15 demands all four bits, one per field. If any field is missing,
        // throwMissingFieldException throws, and throw null only ends this path. A field that is
        // present may still be null.
        if (15 != (seen & 0xf)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 15, MusicResponsiveListItemRendererSerializer.descriptor);
            throw null;
        }

        this.fixedColumns = fixedColumns;
        this.flexColumns = flexColumns;
        this.thumbnail = thumbnail;
        this.navigationEndpoint = navigationEndpoint;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof MusicResponsiveListItemRenderer)) {
            return false;
        }

        MusicResponsiveListItemRenderer other = (MusicResponsiveListItemRenderer) o;
        List fixedColumns = other.fixedColumns;

        if (!Intrinsics.areEqual(this.fixedColumns, fixedColumns)) {
            return false;
        }

        if (!Intrinsics.areEqual(flexColumns, other.flexColumns)) {
            return false;
        }

        if (!Intrinsics.areEqual(thumbnail, other.thumbnail)) {
            return false;
        }

        if (!Intrinsics.areEqual(navigationEndpoint, other.navigationEndpoint)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        List fixedColumns = this.fixedColumns;

        // fixedColumns, thumbnail and navigationEndpoint add 0 when null, but flexColumns is
        // dereferenced directly, so it must be non-null. Example: with every nullable field null,
        // the result is flexColumns.hashCode() * 961.
        int result = (fixedColumns == null ? 0 : fixedColumns.hashCode()) * 31;

        int withFlex = (result + flexColumns.hashCode()) * 31;

        Thumbnail thumbnail = this.thumbnail;
        int withThumb = (withFlex + (thumbnail == null ? 0 : thumbnail.hashCode())) * 31;

        NavigationEndpoint navigationEndpoint = this.navigationEndpoint;

        return withThumb + (navigationEndpoint != null ? navigationEndpoint.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("MusicResponsiveListItemRenderer(fixedColumns=");
        builder.append(fixedColumns);
        builder.append(", flexColumns=");
        builder.append(flexColumns);
        builder.append(", thumbnail=");
        builder.append(thumbnail);
        builder.append(", navigationEndpoint=");
        builder.append(navigationEndpoint);
        builder.append(")");

        return builder.toString();
    }
}
