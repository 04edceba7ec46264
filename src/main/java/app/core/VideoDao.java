/*
 * Gathers the videodata statements around one database (insert, delete by id and delete all), each
 * built with the kind that selects videodata, and exposes an observable list of all videos.
 */
package app.core;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.lorretro.tubemusic.db.VideoDatabase;
import com.lorretro.tubemusic.models.VideoData;

import java.util.List;

public final class VideoDao {
    public final RoomDatabase database;
    public final MediaItemInsertAdapter insertAdapter;
    public final MediaItemDeleteAdapter deleteAdapter;
    public final SharedMediaStatement deleteAllStatement;
    public VideoDao(VideoDatabase database) {
        this.database = database;
        this.insertAdapter = new MediaItemInsertAdapter(this, database, 1);
        this.deleteAdapter = new MediaItemDeleteAdapter(this, database, 1);
        this.deleteAllStatement = new SharedMediaStatement(this, database, 2);
    }

    /**
     * Every stored video, re-queried whenever videodata changes. The emitted value is an ArrayList.
     */
    public final LiveData<List<VideoData>> getAllVideos() {
        // Acquired from Room's shared query pool with zero bind arguments.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM videodata", 0);
        // The table-name array tells the tracker which table's changes trigger a re-query, and
        // false runs the query outside a transaction.
        return this.database.getInvalidationTracker()
                .createLiveData(new String[]{"videodata"}, false, new VideoQueryCallable(this, query));
    }
}
