/*
 * Supplies the ripple color and alpha from the palette held in an Appearance state. Both methods
 * read the palette's text color and isDark flag through WebPlayerContent.readState and pass them
 * to RippleTheme's default helpers, so the theme adds no colors of its own. The file-level
 * suppression covers uses of API deprecated at error level in this file.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.ui

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.player3.WebPlayerContent
import app.theme.Appearance

/**
 * Reads content color and dark theme from the state on each call, so a change to either applies on
 * the next read.
 */
class MainActivityRippleTheme(@JvmField val state: MutableState<Appearance>) : RippleTheme {

        @Composable
        override fun defaultColor(): Color {
            val companion = RippleTheme.Companion
            // The local copy shadows the property, and both readState calls below go through it,
            // so each argument reads the same state object as it is at that moment.
            val state = this.state
            // The light-theme argument is the negation of the darkTheme flag.
            val defaultColor = companion.defaultRippleColor(WebPlayerContent.readState(state).colorPalette.text, !WebPlayerContent.readState(state).colorPalette.isDark)
            return defaultColor
        }

        @Composable
        override fun rippleAlpha(): RippleAlpha {
            val companion = RippleTheme.Companion
            val state = this.state
            // Uses the same color and negated dark flag as defaultColor, so the ripple color and
            // alpha always agree.
            val defaultRippleAlpha = companion.defaultRippleAlpha(WebPlayerContent.readState(state).colorPalette.text, !WebPlayerContent.readState(state).colorPalette.isDark)
            return defaultRippleAlpha
        }
    }
