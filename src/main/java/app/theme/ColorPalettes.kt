/*
 * Picks the theme palette: a fixed dark or light one chosen by mode, or one derived from artwork.
 * For artwork, the AndroidX Palette library finds a dominant swatch. Its hue and capped saturation
 * are spread over the base palette's backgrounds, accent and text colors at fixed lightness
 * levels, while onAccent, red and blue stay from the base.
 */
package app.theme

import android.graphics.Bitmap
import androidx.compose.ui.graphics.Color
import androidx.palette.graphics.Palette
import app.enums.PaletteMode
import app.enums.PaletteName

/**
 * The color palettes: the fixed light and dark ones, and the ones made from an artwork bitmap.
 */
object ColorPalettes {

    /**
     * Shares accent and onAccent with LightPalette; the two differ in backgrounds, text colors and
     * isDark.
     */
    private val DarkPalette = ColorPalette(
        background0 = Color(0xFF16171D),
        background1 = Color(0xFF1F2029),
        background2 = Color(0xFF2B2D3B),
        accent = Color(0xFF5055C0),
        onAccent = Color.White,
        text = Color(0xFFE1E1E2),
        textSecondary = Color(0xFFA3A4A6),
        textDisabled = Color(0xFF6F6F73),
        isDark = true,
    )

    private val LightPalette = ColorPalette(
        background0 = Color(0xFFFDFDFE),
        background1 = Color(0xFFF8F8FC),
        background2 = Color(0xFFEAEAF5),
        accent = Color(0xFF5055C0),
        onAccent = Color.White,
        text = Color(0xFF212121),
        textSecondary = Color(0xFF656566),
        textDisabled = Color(0xFF9D9D9D),
        isDark = false,
    )

    /**
     * The fixed palette for a mode; System follows isSystemDark. Dynamic starts from it too until
     * an artwork palette is made.
     */
    @JvmStatic
    fun load(name: PaletteName, mode: PaletteMode, isSystemDark: Boolean): ColorPalette {
        // Example: System with isSystemDark true gives DarkPalette, and Light always gives
        // LightPalette.
        val isDark = when (mode) {
            PaletteMode.Light -> false
            PaletteMode.Dark -> true
            PaletteMode.System -> isSystemDark
        }
        return if (isDark) DarkPalette else LightPalette
    }

    @JvmStatic
    fun paletteOf(name: PaletteName, mode: PaletteMode, isSystemDark: Boolean): ColorPalette = load(name, mode, isSystemDark)

    /**
     * A palette in the hue of the artwork's dominant color, or null when the bitmap has none. Dark
     * palettes skip yellow-green hues (36 to 100 degrees), which look muddy when darkened.
     */
    @JvmStatic
    fun dynamicPaletteOf(bitmap: Bitmap, isDark: Boolean): ColorPalette? {
        // Up to eight colors are quantized. For dark palettes, the filter added next drops
        // swatches whose hue, hsl[0], lies in 36..100.
        val builder = Palette.from(bitmap).maximumColorCount(8)
        if (isDark) {
            builder.addFilter(PaletteFilterAdapter { _, hsl -> hsl[0] !in 36f..100f })
        }
        // A dark bitmap whose colors all fall in the filtered hues is retried unfiltered, so it
        // still gets a palette. Light mode has no retry and returns null.
        val swatch = builder.generate().dominantSwatch
            ?: if (isDark) Palette.from(bitmap).maximumColorCount(8).generate().dominantSwatch else null
        val hsl = swatch?.hsl ?: return null
        return dynamicPaletteOf(hsl, isDark)
    }

    /**
     * Example, dark with hue 200 and saturation 0.8: background0 is hsl(200, 0.1, 0.10) and accent
     * is hsl(200, 0.5, 0.5). A saturation of 0.05 is kept as is, since each cap only lowers.
     */
    private fun dynamicPaletteOf(hsl: FloatArray, isDark: Boolean): ColorPalette {
        val hue = hsl[0]
        val saturation = hsl[1]
        return (if (isDark) DarkPalette else LightPalette).copy(
            background0 = Color.hsl(hue, saturation.coerceAtMost(0.1f), if (isDark) 0.10f else 0.925f),
            background1 = Color.hsl(hue, saturation.coerceAtMost(0.3f), if (isDark) 0.15f else 0.90f),
            background2 = Color.hsl(hue, saturation.coerceAtMost(0.4f), if (isDark) 0.2f else 0.85f),
            accent = Color.hsl(hue, saturation.coerceAtMost(0.5f), 0.5f),
            text = Color.hsl(hue, saturation.coerceAtMost(0.02f), if (isDark) 0.88f else 0.12f),
            textSecondary = Color.hsl(hue, saturation.coerceAtMost(0.1f), if (isDark) 0.65f else 0.40f),
            textDisabled = Color.hsl(hue, saturation.coerceAtMost(0.2f), if (isDark) 0.40f else 0.65f),
        )
    }
}
