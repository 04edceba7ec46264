/*
 * Styles the activity's system bars by whether the palette is dark.
 */
package app.ui

import app.theme.ColorPalette
import com.lorretro.tubemusic.MainActivity

fun updateActivityState(activity: MainActivity, state: ColorPalette) {
    MainActivity.applySystemBarStyle(activity, state.isDark)
}
