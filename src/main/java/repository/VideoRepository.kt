/*
 * Wraps the video DAO: the list is observed as LiveData, while save, remove and clear each run one
 * write through CoroutinesRoom.execute inside a transaction, suspending until it is done.
 */
package repository

import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import app.core.SharedMediaStatement
import app.core.VideoDataCallable
import com.lorretro.tubemusic.db.VideoDatabase
import com.lorretro.tubemusic.models.VideoData
import java.util.concurrent.Callable

/**
 * Favourite videos, stored in videodata_db.
 */
class VideoRepository(val database: VideoDatabase) {

    /** Every stored video; the LiveData's value is an ArrayList. */
    fun getAllVideos(): LiveData<List<VideoData>> = database.videoDao().getAllVideos()

    suspend fun saveVideo(videoData: VideoData) {
        val dao = database.videoDao()
        // Kind 0 inserts (OR REPLACE on the unique video_id).
        CoroutinesRoom.execute(dao.database, true, VideoDataCallable(dao, videoData, 0))
    }

    suspend fun removeVideo(videoData: VideoData) {
        val dao = database.videoDao()
        // Kind 1 deletes the row with the video's id.
        CoroutinesRoom.execute(dao.database, true, VideoDataCallable(dao, videoData, 1))
    }

    suspend fun clearVideos() {
        val dao = database.videoDao()
        // The shared delete statement is acquired for this run and released in finally, so it goes
        // back even when the update throws.
        val statement: SharedMediaStatement = dao.deleteAllStatement
        CoroutinesRoom.execute(dao.database, true, Callable {
            val sqlStatement = statement.acquire()
            // The explicit transaction lets setTransactionSuccessful commit the delete; ending it
            // without that call rolls it back.
            dao.database.beginTransaction()
            try {
                sqlStatement.executeUpdateDelete()
                dao.database.setTransactionSuccessful()
            } finally {
                dao.database.endTransaction()
                statement.release(sqlStatement)
            }
        })
    }
}
