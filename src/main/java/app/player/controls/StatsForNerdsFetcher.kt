/*
 * Waits two seconds, then requests player data for the media ID; on success with a highest-quality
 * format, it records the item as played and stores that format's details in the database.
 */
package app.player.controls

import android.util.Log
import androidx.media3.common.MediaItem
import app.api.player
import app.requests.PlayerBody
import app.ui.MusicDatabase
import com.lorretro.tubemusic.models.Format
import innertube.InnertubeClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 延迟 2 秒后请求播放信息；成功时保存歌曲及其 [Format]（响度加 7）。
 */
fun StatsForNerdsFetcher(
    mediaItem: MediaItem,
    mediaId: String,
): suspend CoroutineScope.() -> Any? = {
    delay(2000L)
    Log.d("TAG", "Exce StatsForNerds: mediaItem: $mediaItem")
    InnertubeClient.player(PlayerBody(mediaId))?.onSuccess { response ->
        Log.d("TAG", "Exce StatsForNerds: onSuccess: $response")
        // Nothing is stored when the streaming data or its highest-quality format is absent.
        response.streamingData?.highestQualityFormat?.let { format ->
            val database = MusicDatabase.DEFAULT_INSTANCE
            database.playMediaItem(mediaItem) { it }
            // Loudness is raised by 7 before storage, so -10.5 becomes -3.5; a missing value is
            // stored as null.
            database.delegate.insertFormat(
                Format(
                    mediaId,
                    format.itag,
                    format.mimeType,
                    format.bitrate,
                    format.contentLength,
                    format.lastModified,
                    response.playerConfig?.audioConfig?.loudnessDb?.let { (it + 7).toFloat() },
                )
            )
        }
    }
}
