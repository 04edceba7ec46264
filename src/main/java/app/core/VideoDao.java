package app.core;

import androidx.room.RoomDatabase;

import com.lorretro.tubemusic.db.VideoDatabase;

/**
 * Kind 1 routes both adapters to videodata. Kind 2 makes the shared statement clear that table.
 */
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
}
