/*
 * Builds one JsonNames instance as a static field for Java descriptor code to attach, and
 * JsonNames itself needs the experimental opt-in above.
 */
@file:OptIn(ExperimentalSerializationApi::class)

package innertube.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.JsonNames

// Playlist pages send their songs as musicPlaylistShelfRenderer, which reads as a
// musicShelfRenderer (ContentSerializer puts this on that element).
object ContentNames {
    @JvmField
    val musicShelfRenderer: Annotation = JsonNames("musicPlaylistShelfRenderer")
}
