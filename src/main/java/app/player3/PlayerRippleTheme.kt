/*
 * Supplies ripple colour and alpha from the current appearance's text colour and darkness. The
 * file-wide DEPRECATION_ERROR suppression lets it use the RippleTheme API despite its error-level
 * deprecation.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.player3

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.theme.Appearance

/**
 * Ripple colour and alpha follow the theme held in themeState, read on every call so theme changes
 * show up.
 */
class PlayerRippleTheme(@JvmField val themeState: MutableState<Appearance>) : RippleTheme {

    // The second argument means a light theme, hence the negated isDark.
    @Composable
    override fun defaultColor(): Color =
        RippleTheme.defaultRippleColor(themeState.value.colorPalette.text, !themeState.value.colorPalette.isDark)

    /**
     * Alpha uses the same text colour and light flag as defaultColor, so colour and alpha always
     * follow one theme.
     */
    @Composable
    override fun rippleAlpha(): RippleAlpha =
        RippleTheme.defaultRippleAlpha(themeState.value.colorPalette.text, !themeState.value.colorPalette.isDark)
}
