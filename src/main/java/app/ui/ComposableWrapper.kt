package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

/**
 * Both modes call content with the same modifier and flags. They differ only in trace key and
 * label.
 */
class ComposableWrapper(
    private val content: (Modifier, Composer, Int) -> Unit,
    private val modifier: Modifier,
    private val changed: Int,
    private val mode: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        when (mode) {
            0 -> {
                if ((changedFlags and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-358565792, changedFlags, -1,
                            "com.lorretro.tubemusic.MarqueeText.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:7826)")
                    }
                    // Moves three flag bits from bits 7 to 9 of changed into bits 1 to 3, then
                    // sets 0x30. For example, changed 0x80 becomes 2, and then 0x32.
                    content.invoke(modifier, composer, changed shr 6 and 0xe or 0x30)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                if ((changedFlags and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1369894798, changedFlags, -1,
                            "com.lorretro.tubemusic.MarqueeText.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:7805)")
                    }
                    content.invoke(modifier, composer, changed shr 6 and 0xe or 0x30)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }
}
