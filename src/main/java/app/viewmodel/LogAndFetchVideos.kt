/*
 * Logs the player page number, then launches fetchVideos in viewModelScope without waiting for it.
 */
package app.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun VideoViewModel2.logAndFetchVideos() {
    viewModelScope.launch {
        Log.d("VideoViewModel", "Call for PlayerActivity VideoData Called Page: $playerActivityVideosPage")
        fetchVideos()
    }
}
