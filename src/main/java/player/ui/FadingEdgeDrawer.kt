/*
 * Acts as a draw callback for any place that takes a ContentDrawScope lambda, masking the drawn
 * content with a vertical alpha gradient.
 */
package player.ui

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

// Draws the content and fades it out towards the top and bottom edges.
internal object FadingEdgeDrawer : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        // Content must be drawn first, because DstIn keeps only existing pixels, scaled by the
        // gradient's alpha.
        scope.drawContent()
        // Five evenly spaced stops make the fade span the top and bottom quarters, leaving the
        // middle half fully opaque.
        scope.drawRect(
            brush = Brush.verticalGradient(
                listOf(
                    Color.Transparent,
                    Color.Black,
                    Color.Black,
                    Color.Black,
                    Color.Transparent
                )
            ), blendMode = BlendMode.DstIn
        )
    }
}
