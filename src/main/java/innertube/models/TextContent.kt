/*
 * Models of InnerTube rich text and two small renderers. TextContent.text concatenates the runs
 * with no separator, and a run without text counts as empty, so runs "A", null, "B" give "AB".
 * MusicDescriptionShelfRenderer's bit-mask constructor lets its serializer reject input that
 * lacked the description key. The opt-in allows that internal throw.
 */
@file:OptIn(InternalSerializationApi::class)

package innertube.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

// Text made of runs, as InnerTube sends titles and bylines.
@Serializable
data class TextContent(@JvmField val runs: List<Run>?) {
    // The runs joined into one string; null without runs.
    val text: String?
        get() = runs?.joinToString("") { it.text.orEmpty() }
}

@Serializable
data class Run(@JvmField val text: String?, @JvmField val navigationEndpoint: NavigationEndpoint?)

// One image size of a thumbnail list (see ThumbnailList).
@Serializable
data class Thumbnail(@JvmField val url: String, @JvmField val height: Int?, @JvmField val width: Int?)

@Serializable
data class MusicDescriptionShelfRenderer(@JvmField val description: TextContent?) {
    // Built by MusicDescriptionShelfRendererSerializer with the bits of the elements it read.
    constructor(seen: Int, description: TextContent?) : this(description) {
        if (seen and 1 != 1) throwMissingFieldException(seen, 1, MusicDescriptionShelfRendererSerializer.descriptor)
    }
}
