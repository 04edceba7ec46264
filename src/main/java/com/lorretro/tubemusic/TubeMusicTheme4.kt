package com.lorretro.tubemusic

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.enums.PaletteMode
import app.enums.PaletteName
import app.enums.ThumbnailRoundness
import app.theme.Appearance
import app.theme.ArtBitmapLoader
import app.theme.LocalAppearance
import app.theme.typographyOf

/**
 * MainActivity's player theme: the app's appearance (the fixed palette for the system's light or
 * dark mode, its typography and thumbnail shape) over a Material theme.
 */
@Composable
fun TubeMusicTheme4(content: @Composable () -> Unit) {
    val isDark = isSystemInDarkTheme()
    val colorPalette = ArtBitmapLoader.load(PaletteName.Default, PaletteMode.System, isDark)
    val appearance = Appearance(
        colorPalette,
        typographyOf(colorPalette.text, useSystemFont = false, applyFontPadding = false),
        ThumbnailRoundness.Light.shape()
    )
    CompositionLocalProvider(LocalAppearance provides appearance) {
        MaterialTheme(colors = if (isDark) darkColors() else lightColors(), content = content)
    }
}
