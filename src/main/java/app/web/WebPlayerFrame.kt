/*
 * Runs as a suspend lambda. The scope argument is never read. The palette is made from the bitmap
 * on the caller's dispatcher, only the bar styling switches to Main, and the state write happens
 * back on the caller's dispatcher.
 */
package app.web

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import app.theme.Appearance
import app.theme.ColorPalettes
import com.lorretro.tubemusic.ui.WebAndPlayerComposeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * WebAndPlayerComposeActivity's artwork palette: made from the bitmap, then the system bars on the
 * main thread, then the appearance state. Without a palette nothing changes.
 */
class WebPlayerFrame(
    private val bitmap: Bitmap,
    private val isDark: Boolean,
    private val activity: WebAndPlayerComposeActivity,
    private val state: MutableState<Appearance>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val palette = ColorPalettes.dynamicPaletteOf(bitmap, isDark) ?: return
        withContext(Dispatchers.Main) { WebAndPlayerComposeActivity.applySystemBarStyle(activity, palette.isDark) }
        // Typography is copied with the new text colour so it matches the palette, and the
        // appearance's other fields, such as the shape, are kept.
        state.value = state.value.copy(palette, state.value.typography.copy(palette.text))
    }
}
