package innertube.bodies

import innertube.models.Context
import kotlinx.serialization.Serializable

// Body that asks for the next part of a list.
@Serializable
data class ContinuationBody(
    val context: Context = Context.DefaultWeb,
    val continuation: String,
)
