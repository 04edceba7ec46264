/*
 * Passes only the palette's isDark to the activity's system bar styling.
 */
package app.ui

import app.theme.ColorPalette
import com.lorretro.tubemusic.MainOldActivity

/**
 * Only the palette's isDark flag reaches applyArtStyle here.
 */
fun applyArtColor(activity: MainOldActivity, artInfo: ColorPalette) {
    val isDarkTheme = artInfo.isDark
    MainOldActivity.applySystemBarStyle(activity, isDarkTheme)
}
