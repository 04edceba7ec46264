/*
 * Holds a composable content lambda with its modifier so the content can be invoked later without
 * arguments.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ComposableWrapper(
    private val content: @Composable (Modifier) -> Unit,
    private val modifier: Modifier,
    private val changed: Int,
    private val mode: Int
) {
    @Composable
    operator fun invoke() {
        // Both branches invoke content with the stored modifier, so every mode gives the same
        // output.
        when (mode) {
            0 -> {
                    content.invoke(modifier)
            }
            else -> {
                    content.invoke(modifier)
            }
        }
    }
}
