package app.viewmodel

import androidx.room.CoroutinesRoom
import app.core.PlayedMediaItemCallable
import com.lorretro.tubemusic.models.playingitem.PlayedMediaItem

suspend fun PlayedMediaViewModel.insertPlayedItem(item: PlayedMediaItem) {
    val playedMediaDao = playedMediaRepository.database.playedListDao()
    // Runs the callable in a Room transaction with mode 0, the same mode insertPlayedItemAndDecay passes.
    CoroutinesRoom.execute(playedMediaDao.database, true, PlayedMediaItemCallable(playedMediaDao, item, 0))
}
