/*
 * Each helper returns a modified copy and leaves the given style unchanged; withAlign takes its
 * arguments in the reverse order of the other two.
 */
package player.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

fun TextStyle.weight(fontWeight: FontWeight): TextStyle = copy(fontWeight = fontWeight)

/**
 * Copies of a text style with one attribute changed.
 */
object TextStyles {
    @JvmStatic
    fun weighted(style: TextStyle, fontWeight: FontWeight): TextStyle = style.weight(fontWeight)

    @JvmStatic
    fun colored(style: TextStyle, color: Color): TextStyle = style.copy(color = color)

    @JvmStatic
    fun withAlign(textAlign: TextAlign, style: TextStyle): TextStyle = style.copy(textAlign = textAlign)
}
