package app.requests

import innertube.models.Context
import kotlinx.serialization.Serializable

// Body of /player: the video whose formats, loudness and streams are asked for.
@Serializable
data class PlayerBody(
    val videoId: String,
    val context: Context = Context.DefaultWeb,
)
