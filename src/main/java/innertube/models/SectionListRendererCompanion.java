/*
 * Entry point that hands callers SectionListRenderer's serializer without naming the serializer
 * class itself.
 */
package innertube.models;

import kotlinx.serialization.KSerializer;

public final class SectionListRendererCompanion {
    // Every call returns the shared SectionListRendererSerializer instance used for SectionListRenderer.
    public final KSerializer serializer() {
        return SectionListRendererSerializer.INSTANCE;
    }
}
