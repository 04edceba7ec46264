/*
 * Runs an ExpandSheetRunner's execute step in a LaunchedEffect keyed on the runner, whose
 * coroutine Compose cancels when the caller leaves the composition or the key changes.
 */
package effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.player3.ExpandSheetRunner

object EffectRunner {
    /**
     * Runs the runner's step once when it enters the composition, and again for each new runner.
     */
    @Composable
    internal fun launchEffect(runner: ExpandSheetRunner) {
        LaunchedEffect(runner) { runner.execute() }
    }
}
