/*
 * Deletes a played item through the same callable the insert uses, suspending until Room's
 * transaction ends.
 */
package app.viewmodel

import androidx.room.CoroutinesRoom
import app.core.PlayedMediaItemCallable
import com.lorretro.tubemusic.models.playingitem.PlayedMediaItem

suspend fun PlayedMediaViewModel.removePlayedItem(item: PlayedMediaItem) {
    val playedMediaDao = playedMediaRepository.database.playedListDao()
    // Runs the callable in a Room transaction with mode 1. The insert function passes 0.
    CoroutinesRoom.execute(playedMediaDao.database, true, PlayedMediaItemCallable(playedMediaDao, item, 1))
}
