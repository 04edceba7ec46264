package app.player.controls

import androidx.compose.runtime.MutableState
import app.ui.MusicDatabase
import com.lorretro.tubemusic.models.Format
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * 从数据库收集某首歌曲的 [Format]，并写入给定的状态。
 */
fun MediaStateCollector(
    mediaId: String,
    state: MutableState<Format?>,
): suspend CoroutineScope.() -> Unit = {
    MusicDatabase.DEFAULT_INSTANCE.getFormats(mediaId).distinctUntilChanged().collect { state.value = it }
}
