/*
 * Constructs LoadQueueTask on the IO dispatcher with the query, both callbacks and the expanded,
 * loading and error states, and suspends the caller until that construction returns.
 */
package app.player.controls

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.queueLoadCoroutine(
    query: String,
    onSelect: () -> Unit,
    expandedState: MutableState<Boolean>,
    onDismiss: () -> Unit,
    loadingState: MutableState<Boolean>,
    errorState: MutableState<String?>,
) {
    // The queue is loaded off the main thread.
    withContext(Dispatchers.IO) {
        // After this block, withContext resumes on the caller's dispatcher.
        LoadQueueTask(
            query = query,
            onSelect = onSelect,
            expandedState = expandedState,
            onDismiss = onDismiss,
            loadingState = loadingState,
            errorState = errorState
        )
    }
}
