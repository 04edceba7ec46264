/*
 * A suspend block, launched on Dispatchers.IO by its caller, that derives a palette from a bitmap.
 * Only when a palette comes back does it apply it to MainActivity and then to the shared
 * Appearance state.
 */
package app.ui

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import app.theme.Appearance
import app.theme.ColorPalettes
import app.player3.WebPlayerContent
import com.lorretro.tubemusic.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 从位图提取配色；提取成功时先在主线程交给 Activity 处理，再更新外观状态。
 */
class LoadBitmapCoroutine(
    private val bitmap: Bitmap,
    private val isDark: Boolean,
    private val activity: MainActivity,
    private val state: MutableState<Appearance>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val extracted = ColorPalettes.dynamicPaletteOf(bitmap, isDark)
        // On a null result the block ends without touching either the activity or the state.
        if (extracted != null) {
            // withContext suspends until updateActivityState finishes on the main thread, so the
            // state write below runs afterwards, back on the caller's dispatcher.
            withContext(Dispatchers.Main) { updateActivityState(activity, extracted) }
            state.value = WebPlayerContent.readState(state).copy(
                extracted,
                state.value.typography.copy(extracted.text)
            )
        }
    }
}
