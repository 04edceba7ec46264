package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * viaPhp (the server's yt_current_playing_item_data_via_php) sends the video id to fetchYtResponse,
 * otherwise to fetchYtSnippet. Both post to ytLiveData.
 */
fun YtResponseViewModel.fetchYtResponseTask(viaPhp: Boolean, videoId: String) {
    viewModelScope.launch {
        if(viaPhp)
            fetchYtResponse(videoId)
        else
            fetchYtSnippet(videoId)
    }
}
