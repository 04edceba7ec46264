/*
 * Builds a suspend callback that puts a format with a known itag straight into the state;
 * otherwise, if the player is still on the given item, it runs the fetch on the IO dispatcher.
 */
package app.player.controls

import androidx.compose.runtime.MutableState
import app.player2.PlayerHolder
import com.lorretro.tubemusic.models.Format
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 已有 itag 的 [Format] 直接写入状态；否则当前播放项匹配 [mediaId] 时在 IO 线程上拉取。
 */
fun FormatLoader(
    formatState: MutableState<Format?>,
    binder: PlayerHolder,
    mediaId: String,
): suspend (Format?) -> Unit = { format ->
    if (format?.itag != null) {
        formatState.value = format
    } else {
        // The fetch writes to the database, not to formatState, and nothing runs if the player has
        // moved to another item.
        binder.player.currentMediaItem
            ?.takeIf { it.mediaId == mediaId }
            ?.let { withContext(Dispatchers.IO, StatsForNerdsFetcher(it, mediaId)) }
    }
}
