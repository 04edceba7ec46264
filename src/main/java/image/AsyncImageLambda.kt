/*
 * Holds every argument of an image composable call and, when the composer invokes it, repeats that
 * call with the same values so recomposition can restart it.
 */
package image

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale

// Recomposition callback: re-invokes the image composable with the captured arguments.
class AsyncImageLambda(
    val model: Any?,
    val contentDescription: String?,
    val modifier: Modifier,
    val onLoading: Function1<*, *>?,
    val onError: Function1<*, *>?,
    val alignment: Alignment,
    val contentScale: ContentScale,
    val alpha: Float,
    val colorFilter: ColorFilter?,
    val flags: Int,
    val changedBits: Int,
    val defaultBits: Int,
) : Function2<Composer?, Int?, Unit> {

    override fun invoke(composer: Composer?, changed: Int?) {
        // The composer passed in is forwarded, but the changed argument is not read; the stored
        // changed mask gets its lowest bit set, and the defaults mask goes through unchanged.
        n9.x_2.a(
            model,
            contentDescription,
            modifier,
            onLoading,
            onError,
            alignment,
            contentScale,
            alpha,
            colorFilter,
            flags,
            composer,
            changedBits or 0x1,
            defaultBits
        )
    }
}
