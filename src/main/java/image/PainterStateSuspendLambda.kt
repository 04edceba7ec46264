/*
 * Copies the painter's current request into a builder and fills in the values the request leaves
 * unset. It then runs the request through the painter's loader while suspended, and wraps the
 * result together with a painter built from its image.
 */
package image

import androidx.compose.ui.layout.ContentScale
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Rebuilds the painter's current request with its target and defaults, executes it
// and maps the result to a painter state.
internal suspend fun updatePainterState(painter: v_2, stateHolder: s.i_2): l_2 {
    val imageLoader = painter.q.value as h.h_2
    val current = painter.p.value as s.i_2
    val builder = s.i_2.a(current)
    builder.d_3 = q_2(painter)
    builder.H = null
    builder.I = null
    builder.O = 0
    val defined = current.G
    if (defined.b == null) {
        builder.G = u_2(painter)
        builder.H = null
        builder.I = null
        builder.O = 0
    }
    if (defined.c == 0) {
        val scale = painter.l
        // Fit and Inside give 2, and every other scale gives 1; Crop, for example, yields 1.
        builder.N = if (scale == ContentScale.Fit || scale == ContentScale.Inside) 2 else 1
    }
    if (defined.i != 1) {
        builder.J = 2
    }
    val request = builder.a()
    val loader = imageLoader as h.p_2
    val result = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        com.bumptech.glide.e_2.x(h.l_2(loader, request, null), continuation)
    } as s.j_2
    return if (result is s.s_2) {
        k_2(painter.a(result.a), result)
    } else {
        // A result whose class is neither s.s_2 nor s.d makes this call throw.
        if (result !is s.d) {
            throw k0.g0_2(0)
        }
        val drawable = result.a()
        i_2(if (drawable != null) painter.a(drawable) else null, result)
    }
}
