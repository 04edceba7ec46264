// TEMPORARY, host worktree only: minimal copies of app.ui.PaletteEffect and app.ui.ThemeStateLambda,
// which the palette-theme session brings in on main. Delete this file when merging.
package app.ui

import androidx.activity.ComponentActivity
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.enums.PaletteMode
import app.enums.PaletteName
import app.enums.ThumbnailRoundness
import app.theme.Appearance
import app.theme.ArtBitmapLoader
import app.theme.typographyOf
import kotlinx.coroutines.CoroutineScope

class PaletteEffect(
    val activity: ComponentActivity,
    val followSystemTheme: Boolean,
    val scope: CoroutineScope,
    val darkState: MutableState<Appearance>,
    val kind: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = scope.onDispose { }
}

class ThemeStateLambda(val activity: ComponentActivity, val isDark: Boolean, val kind: Int) : () -> MutableState<Appearance> {
    override fun invoke(): MutableState<Appearance> {
        val palette = ArtBitmapLoader.load(PaletteName.Default, PaletteMode.System, isDark)
        return mutableStateOf(Appearance(palette, typographyOf(palette.text, false, false), ThumbnailRoundness.Light.shape()))
    }
}
