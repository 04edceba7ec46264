/*
 * Captures the painter, layout and drawing arguments of a content composable call and replays them
 * when the composer restarts the group.
 */
package image

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

// Recomposition callback: re-invokes the content composable with the captured arguments.
class ImageLambda(
    val modifier: Modifier,
    val painter: Painter,
    val contentDescription: String?,
    val alignment: Alignment,
    val contentScale: ContentScale,
    val alpha: Float,
    val colorFilter: ColorFilter?,
    val changedBits: Int,
) : Function2<Composer?, Int?, Unit> {

    override fun invoke(composer: Composer?, changed: Int?) {
        // Only the stored mask is used, with its lowest bit set; the changed argument given to
        // invoke is not read.
        z6.m_2.b(
            modifier,
            painter,
            contentDescription,
            alignment,
            contentScale,
            alpha,
            colorFilter,
            composer,
            changedBits or 0x1
        )
    }
}
