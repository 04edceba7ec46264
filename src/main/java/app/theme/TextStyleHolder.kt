/*
 * Wraps one base TextStyle as the typography value the theme passes around. Sized variants and
 * recolored copies are built from it on demand, and equality follows the base style alone.
 */
package app.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The app's typography: one base text style, with the sizes derived from it.
 */
@Immutable
class TextStyleHolder(@JvmField val style: TextStyle) {
    /**
     * The same object as style, under a second name.
     */
    val textStyle: TextStyle get() = style

    /**
     * Builds a new 12.sp copy on every read, so two reads are equal but distinct objects.
     */
    val xxs: TextStyle get() = style.copy(fontSize = 12.sp)

    // The same typography in another text color.
    fun copy(color: Color): TextStyleHolder = TextStyleHolder(style.copy(color = color))

    /**
     * Two holders are equal exactly when their base styles are equal, matching hashCode below.
     */
    override fun equals(other: Any?): Boolean = other is TextStyleHolder && other.style == style

    override fun hashCode(): Int = style.hashCode()

    override fun toString(): String = "TextStyleHolder(style=$style)"
}

/**
 * Typography in the given text color: the system font family or the app's sans-serif one, with or
 * without font padding.
 */
fun typographyOf(color: Color, useSystemFont: Boolean, applyFontPadding: Boolean): TextStyleHolder =
    TextStyleHolder(
        TextStyle(
            color = color,
            fontFamily = if (useSystemFont) FontFamily.Default else FontFamily.SansSerif,
            fontWeight = FontWeight.Normal,
            platformStyle = PlatformTextStyle(includeFontPadding = applyFontPadding),
        )
    )
