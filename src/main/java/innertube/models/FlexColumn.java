/*
 * Wraps one list-item flex column renderer for FlexColumnSerializer, comparing, hashing and
 * printing by that single field.
 */
package innertube.models;

import kotlinx.serialization.Serializable;
import kotlin.jvm.internal.Intrinsics;

@Serializable(with = FlexColumnSerializer.class)
public final class FlexColumn {
    public static final FlexColumnCompanion Companion = new FlexColumnCompanion();
    public final MusicResponsiveListItemFlexColumnRenderer renderer;

    public FlexColumn(int seen, MusicResponsiveListItemFlexColumnRenderer renderer) {
        // Bit 1 of seen must be set, meaning the renderer element was read; otherwise
        // throwMissingFieldException throws. A renderer that was read may still be null, which
        // hashCode maps to 0.
        if (1 != (seen & 1)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 1, FlexColumnSerializer.descriptor);
            throw null;
        }

        this.renderer = renderer;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof FlexColumn)) {
            return false;
        }

        FlexColumn other = (FlexColumn) o;

        if (!Intrinsics.areEqual(renderer, other.renderer)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        MusicResponsiveListItemFlexColumnRenderer renderer = this.renderer;

        return renderer == null ? 0 : renderer.hashCode();
    }

    @Override
    public final String toString() {
        return "FlexColumn(musicResponsiveListItemFlexColumnRenderer=" + renderer + ")";
    }
}
