package image

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.mapLatest

// Reloads whenever the observed request changes and passes each new state to the painter.
@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun v_2.collectSnapshots() {
    // mapLatest cancels an unfinished load when a newer request arrives, so only the latest state
    // reaches the painter.
    snapshotFlow(m_2(this, 0))
        .mapLatest { updatePainterState(this@collectSnapshots, it as s.i_2) }
        .collect(FlowCollectorAdapter(this))
}
