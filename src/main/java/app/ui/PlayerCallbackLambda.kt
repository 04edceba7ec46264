package app.ui

import android.util.Log
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.media3.common.MediaItem
import app.player2.PlayerHolder
import app.player3.HideSheetFunction
import app.player3.PlayerMenu
import app.slider.MenuState
import player.ui.formatDuration

/**
 * Callback chosen by mode. The types of arg1, arg2 and arg3 differ per mode and are cast inside
 * each branch.
 */
class PlayerCallbackLambda(
    private val mode: Int,
    private val arg3: Any,
    private val arg1: Any,
    private val arg2: Any
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                val updatedMediaId = p1 as String
                val duration = (p2 as Number).toLong()
                val durationState = arg1 as MutableState<Long>
                // Acts only when the duration or the media id differs from the stored value. A
                // repeated report of the same pair does nothing.
                if (durationOf(durationState) != duration || (arg2 as MutableState<String?>).value != updatedMediaId) {
                    durationState.value = duration
                    val mediaIdState = arg2 as MutableState<String>
                    // arg3 receives values read back from the states after the update, which are
                    // the new id and the formatted new duration.
                    mediaIdState.value = updatedMediaId
                    (arg3 as (String, String) -> Unit).invoke(mediaIdState.value, formatDuration(durationOf(durationState)))
                    Log.d("TAG", "Player: Duration: ${duration}, ${formatDuration(duration)}")
                }
            }
            1 -> {
                val item = p1 as OptionItem
                val itemList = p2 as List<*>
                val indexState = arg1 as MutableState<Int>
                // indexOf gives -1 when the item is not in the list, and that -1 is stored as is.
                val index = itemList.indexOf(item)
                val localPlayerHolder = LocalPlayerHolder
                indexState.value = index
                val onSelected = arg3 as (Int) -> Unit
                val id = item.id
                // arg2 becomes false only for id 7 and true for every other id.
                onSelected(id)
                (arg2 as MutableState<Boolean>).value = id != 7
            }
            else -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1554961201, changed, -1,
                            "com.lorretro.tubemusic.ui.Player.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WebAndPlayerComposeActivity.kt:931)")
                    }
                    val menuState = arg3 as MenuState
                    // HideSheetFunction is rebuilt only when menuState changes or nothing is
                    // remembered yet. This keeps the lambda given to PlayerMenu stable across
                    // recompositions.
                    composer.startReplaceableGroup(1157296644)
                    val stateChanged = composer.changed(menuState)
                    var hideSheet = composer.rememberedValue()
                    if (stateChanged || hideSheet == Composer.Empty) {
                        hideSheet = HideSheetFunction(menuState)
                        composer.updateRememberedValue(hideSheet)
                    }
                    composer.endReplaceableGroup()
                    PlayerMenu(arg1 as PlayerHolder, arg2 as MediaItem, hideSheet as () -> Unit, composer, 72)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }
}
