/*
 * Applies a captured string to the invocation argument in one of three ways chosen by mode: as an
 * image's semantics label, as a URL loaded into a WebView, or as a prefix of the given string.
 */
package image

import android.webkit.WebView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

class SwitchLambda(
    val value: String,
    val mode: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> {
                val it = p1 as SemanticsPropertyReceiver
                it.contentDescription = value
                // Role.Image lets accessibility services announce the node as an image.
                it.role = Role.Image
                Unit
            }
            1 -> {
                val webView = p1 as WebView
                webView.loadUrl(value)
                Unit
            }
            else -> {
                // Prepends the captured prefix to the given line.
                val it = p1 as String
                value + it
            }
        }
    }
}
