/*
 * Builds a colour palette from a cover-art bitmap, applies it to the activity on the main
 * dispatcher, and then stores it in the appearance state.
 */
package app.ui

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import app.theme.Appearance
import app.theme.ColorPalettes
import app.player3.WebPlayerContent
import com.lorretro.tubemusic.MainOldActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadCoverArtCoroutine(
    coverArtBitmap: Bitmap,
    isDark: Boolean,
    activity: MainOldActivity,
    coverArtState: MutableState<Appearance>
) {
    // A null palette returns early, so neither the activity nor the appearance state changes.
    val loadedColors = ColorPalettes.dynamicPaletteOf(coverArtBitmap, isDark) ?: return

    withContext(Dispatchers.Main) {
        applyArtColor(activity, loadedColors)
    }

    // The typography is recoloured with the palette's text colour so that text keeps matching the
    // new background colours.
    coverArtState.value = WebPlayerContent.readState(coverArtState).copy(
        colorPalette = loadedColors,
        typography = coverArtState.value.typography.copy(loadedColors.text)
    )
}
