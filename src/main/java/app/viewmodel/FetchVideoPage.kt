package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * pageToken is passed as fetchVideoPage's videoPlaylistId argument.
 */
fun VideoViewModel2.fetchVideoPageFor(pageToken: String) {
    viewModelScope.launch {
        fetchVideoPage(pageToken)
    }
}
