package app.ui

import android.util.Log
import androidx.compose.runtime.MutableState
import player.ui.formatDuration

/**
 * Callback chosen by mode. The types of firstState, secondState and callback differ per mode and are cast inside
 * each branch.
 */
class PlayerCallbackLambda(
    private val mode: Int,
    private val callback: Any,
    private val firstState: Any,
    private val secondState: Any
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                val updatedMediaId = p1 as String
                val duration = (p2 as Number).toLong()
                val durationState = firstState as MutableState<Long>
                // Acts only when the duration or the media id differs from the stored value. A
                // repeated report of the same pair does nothing.
                if (durationState.readLongState() != duration || (secondState as MutableState<String?>).value != updatedMediaId) {
                    durationState.value = duration
                    val mediaIdState = secondState as MutableState<String>
                    // callback receives values read back from the states after the update, which are
                    // the new id and the formatted new duration.
                    mediaIdState.value = updatedMediaId
                    (callback as (String, String) -> Unit).invoke(mediaIdState.value, formatDuration(durationState.readLongState()))
                    Log.d("TAG", "Player: Duration: ${duration}, ${formatDuration(duration)}")
                }
            }
            else -> {
                val item = p1 as OptionItem
                val itemList = p2 as List<*>
                val indexState = firstState as MutableState<Int>
                // indexOf gives -1 when the item is not in the list, and that -1 is stored as is.
                val index = itemList.indexOf(item)
                indexState.value = index
                val onSelected = callback as (Int) -> Unit
                val id = item.id
                // secondState becomes false only for id 7 and true for every other id.
                onSelected(id)
                (secondState as MutableState<Boolean>).value = id != 7
            }
        }
    }
}
