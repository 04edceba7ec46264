package app.requests

import innertube.models.Context
import kotlinx.serialization.Serializable

// Body of /browse: the page to open, by its browse id (an album "MPREb_...", a playlist "VL" + its
// list id, or a channel id).
@Serializable
data class BrowseBody(
    val browseId: String,
    val context: Context = Context.DefaultWeb,
)
