/*
 * Builds a theme state once from stored preferences. Three enum names are read and parsed, the
 * palette is loaded, the host's system bars are styled to match, and the result is wrapped in a
 * new Compose state. Each invocation reads the preferences again and returns a new state object
 * that is not tied to any earlier one. Kinds other than 0 cast the activity, so the activity
 * passed in must be the class that kind names.
 */
package app.ui

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.enums.PaletteMode
import app.enums.PaletteName
import app.enums.ThumbnailRoundness
import app.prefs.PreferencesProvider
import app.theme.Appearance
import app.theme.ColorPalettes
import app.theme.typographyOf
import com.lorretro.tubemusic.MainActivity
import com.lorretro.tubemusic.MainOldActivity
import com.lorretro.tubemusic.ui.WebAndPlayerComposeActivity

/**
 * The first appearance of a player host, from the stored theme settings: palette name and mode,
 * thumbnail roundness and the two font flags. Unknown or absent names take the defaults that
 * PreferenceChangeListener uses. [kind] selects the host as in PaletteEffect (0 MainActivity,
 * 1 MainOldActivity, else WebAndPlayerComposeActivity), whose system bars follow the palette.
 */
class ThemeStateLambda(
    private val activity: ComponentActivity,
    private val isDark: Boolean,
    private val kind: Int,
) : () -> MutableState<Appearance> {

    override fun invoke(): MutableState<Appearance> {
        val prefs = PreferencesProvider.getPreferences(activity)
        // A stored name that matches no constant makes valueOf throw, and runCatching turns that
        // into null so the default applies. For example, a palette name that no longer exists
        // falls back to Dynamic.
        val name = prefs.getString("colorPaletteName", null)
            ?.let { runCatching { PaletteName.valueOf(it) }.getOrNull() } ?: PaletteName.Dynamic
        val mode = prefs.getString("colorPaletteMode", null)
            ?.let { runCatching { PaletteMode.valueOf(it) }.getOrNull() } ?: PaletteMode.System
        val roundness = prefs.getString("thumbnailRoundness", null)
            ?.let { runCatching { ThumbnailRoundness.valueOf(it) }.getOrNull() } ?: ThumbnailRoundness.Light
        // The bars below follow the loaded palette's own isDark, not the isDark argument given to
        // this class.
        val colorPalette = ColorPalettes.load(name, mode, isDark)
        when (kind) {
            0 -> MainActivity.applySystemBarStyle(activity, colorPalette.isDark)
            1 -> MainOldActivity.applySystemBarStyle(activity as MainOldActivity, colorPalette.isDark)
            else -> WebAndPlayerComposeActivity.applySystemBarStyle(activity as WebAndPlayerComposeActivity, colorPalette.isDark)
        }
        // Typography takes the palette's text colour plus the two font flags, both false when
        // unset, and the roundness becomes the thumbnail shape.
        return mutableStateOf(
            Appearance(
                colorPalette,
                typographyOf(colorPalette.text, prefs.getBoolean("useSystemFont", false), prefs.getBoolean("applyFontPadding", false)),
                roundness.shape(),
            )
        )
    }
}
