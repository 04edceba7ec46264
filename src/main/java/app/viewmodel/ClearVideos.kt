/*
 * Launches the repository's clearVideos in viewModelScope and returns without waiting.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun VideoViewModel2.clearVideos() {
    viewModelScope.launch {
        videoRepository.clearVideos()
    }
}
