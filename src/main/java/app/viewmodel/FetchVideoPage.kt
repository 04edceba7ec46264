package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Searches for query through fetchVideoPage.
 */
fun VideoViewModel2.fetchVideoPageFor(query: String) {
    viewModelScope.launch {
        fetchVideoPage(query)
    }
}
