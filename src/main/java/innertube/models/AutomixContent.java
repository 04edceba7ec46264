/*
 * Wraps one automix playlist video renderer as a value object built by AutomixContentSerializer.
 * The serializer passes a bitmask of the fields it read, and equality, hash and text form all
 * depend only on that one field.
 */
package innertube.models;

import kotlinx.serialization.Serializable;
import kotlin.jvm.internal.Intrinsics;

@Serializable(with = AutomixContentSerializer.class)
public final class AutomixContent {
    public static final AutomixContentCompanion Companion = new AutomixContentCompanion();
    public final AutomixPlaylistVideoRenderer automixPlaylistVideoRenderer;

    public AutomixContent(int seen, AutomixPlaylistVideoRenderer automixPlaylistVideoRenderer) {
        // Bit 1 of seen marks automixPlaylistVideoRenderer as read. If it is clear,
        // throwMissingFieldException throws, and throw null only ends this path so the final field
        // need not be assigned. A field that was read may still hold null.
        if (1 != (seen & 1)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 1, AutomixContentSerializer.descriptor);
            throw null;
        }

        this.automixPlaylistVideoRenderer = automixPlaylistVideoRenderer;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof AutomixContent)) {
            return false;
        }

        AutomixContent other = (AutomixContent) o;

        if (!Intrinsics.areEqual(automixPlaylistVideoRenderer, other.automixPlaylistVideoRenderer)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        AutomixPlaylistVideoRenderer automixPlaylistVideoRenderer = this.automixPlaylistVideoRenderer;

        return automixPlaylistVideoRenderer == null ? 0 : automixPlaylistVideoRenderer.hashCode();
    }

    @Override
    public final String toString() {
        return "Content(automixPlaylistVideoRenderer=" + automixPlaylistVideoRenderer + ")";
    }
}
