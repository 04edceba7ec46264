/*
 * Holds every text styling parameter up front and, when invoked with a modifier, renders one
 * material3 Text from them. The caller supplies only the modifier at draw time, so the same
 * styling can be drawn under different modifiers. Every value passes through unchanged except
 * maxLines, which is always 1.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * Content of MarqueeText: draws the text on a single line with the modifier it is given.
 */
class MarqueeTextLambda(val text: String, val color: Color, val fontSize: TextUnit, val fontStyle: FontStyle?, val fontWeight: FontWeight?, val fontFamily: FontFamily?, val letterSpacing: TextUnit, val textDecoration: TextDecoration?, val textAlign: TextAlign?, val lineHeight: TextUnit, val overflow: TextOverflow, val softWrap: Boolean, val onTextLayout: (TextLayoutResult) -> Unit, val style: TextStyle) {

    /**
     * Copies each stored field into the matching Text parameter by name. Forcing maxLines to 1
     * means long text never wraps to a second line, whatever softWrap holds; the stored overflow
     * decides how the cut-off end is shown. onTextLayout receives Text's layout result for the
     * single line.
     */
    @Composable
    operator fun invoke(localModifier: Modifier) {
        androidx.compose.material3.Text(
            text = text,
            modifier = localModifier,
            color = color,
            fontSize = fontSize,
            fontStyle = fontStyle,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            textDecoration = textDecoration,
            textAlign = textAlign,
            lineHeight = lineHeight,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = 1,
            onTextLayout = onTextLayout,
            style = style,
        )
    }
}
