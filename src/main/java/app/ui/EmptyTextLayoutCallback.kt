package app.ui

import androidx.compose.ui.text.TextLayoutResult

/** Text layout callback that ignores the layout result. */
object EmptyTextLayoutCallback : (TextLayoutResult) -> Unit {

    /**
     * No-op. As a single object, the same instance is shared by every caller.
     */
    override fun invoke(layoutResult: TextLayoutResult) {
    }
}
