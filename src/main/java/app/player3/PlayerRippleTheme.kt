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

    @Composable
    override fun defaultColor(): Color {
        val companion = RippleTheme.Companion
        // The second argument means a light theme, hence the negated isDark.
        val defaultRippleColor = companion.defaultRippleColor(WebPlayerContent.readState(themeState).colorPalette.text, !WebPlayerContent.readState(themeState).colorPalette.isDark)
        return defaultRippleColor
    }

    @Composable
    override fun rippleAlpha(): RippleAlpha {
        val companion = RippleTheme.Companion
        val defaultRippleAlpha = companion.defaultRippleAlpha(WebPlayerContent.readState(themeState).colorPalette.text, !WebPlayerContent.readState(themeState).colorPalette.isDark)
        return defaultRippleAlpha
    }
}
