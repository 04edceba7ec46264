/*
 * Hands the given video to the repository's saveVideo in viewModelScope and returns at once.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.lorretro.tubemusic.models.VideoData
import kotlinx.coroutines.launch

fun VideoViewModel2.saveVideo(videoData: VideoData) {
    viewModelScope.launch {
        videoRepository.saveVideo(videoData)
    }
}
