package effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.player3.SourceSuspendRunner

object EffectRunner {
    /**
     * Runs the runner's step once when it enters the composition, and again for each new runner.
     */
    @Composable
    internal fun launchEffect(runner: SourceSuspendRunner) {
        LaunchedEffect(runner) { runner.execute() }
    }
}
