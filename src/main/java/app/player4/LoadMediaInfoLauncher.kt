/*
 * Fills caller-owned Compose states with database details for one media item, running on the IO
 * dispatcher. Info and playlist songs are fetched only while their state is still null, so
 * repeated calls keep earlier values.
 */
package app.player4

import androidx.compose.runtime.MutableState
import androidx.media3.common.MediaItem
import app.ui.MusicDatabase
import com.lorretro.tubemusic.models.Info
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadMediaInfo(
    mediaItem: MediaItem,
    infoState: MutableState<Info?>,
    listState: MutableState<List<*>?>,
    itemsState: MutableState<List<*>?>
) {
    withContext(Dispatchers.IO) {
        if (infoState.value == null) {
            infoState.value = MusicDatabase.DEFAULT_INSTANCE.delegate.getInfo(mediaItem.mediaId)
        }
        if (listState.value == null) {
            listState.value = MusicDatabase.DEFAULT_INSTANCE.delegate.getSongsInPlaylist(mediaItem.mediaId)
        }
        // Formats are collected on every call, unlike the two lookups above, even when itemsState
        // already holds a value.
        MusicDatabase.DEFAULT_INSTANCE.getFormats(mediaItem.mediaId)
            .collect(DragUpdateCallback(itemsState, 0))
    }
}
