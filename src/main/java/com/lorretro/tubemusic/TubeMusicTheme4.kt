/*
 * Builds the appearance state once per light or dark mode and keeps it updated from the player's
 * artwork through a disposable effect. It exposes that state to the content both as
 * LocalAppearance and as matching Material colours.
 */
package com.lorretro.tubemusic

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.theme.LocalAppearance
import app.ui.PaletteEffect
import app.ui.ThemeStateLambda

/**
 * MainActivity's player theme: the app's appearance (from the theme settings, with the Dynamic
 * palette taken from the playing song's artwork, and following later setting changes) over a
 * Material theme.
 */
@Composable
fun TubeMusicTheme4(content: @Composable () -> Unit) {
    // The cast throws unless this composes inside MainActivity.
    val activity = LocalContext.current as MainActivity
    val isDark = isSystemInDarkTheme()
    val coroutineScope = rememberCoroutineScope()
    // Keyed on isDark, so switching the system between light and dark builds a new state from
    // ThemeStateLambda.
    val appearance = remember(isDark, calculation = ThemeStateLambda(activity, isDark, 0))
    // Keyed on the bound player too, so the artwork listener is set once the service is bound.
    DisposableEffect(activity.getPlayer(), isDark, PaletteEffect(activity, isDark, coroutineScope, appearance, 0))
    CompositionLocalProvider(LocalAppearance provides appearance.value) {
        // The Material colours follow the palette's own isDark, which need not match the system
        // setting.
        MaterialTheme(colors = if (appearance.value.colorPalette.isDark) darkColors() else lightColors(), content = content)
    }
}
