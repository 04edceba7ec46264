/*
 * Groups the statements used on playedmediadata around one database: an insert adapter, a delete
 * adapter and the shared sortCredit update, each built with kind 0 to select its played-media
 * query.
 */
package app.core;

import androidx.room.RoomDatabase;

import com.lorretro.tubemusic.db.PlayedMediaItemDatabase;

public final class PlayedMediaDao {
    public final RoomDatabase database;
    public final MediaItemInsertAdapter insertAdapter;
    public final MediaItemDeleteAdapter deleteAdapter;
    public final SharedMediaStatement sortCreditStatement;

    public PlayedMediaDao(PlayedMediaItemDatabase database) {
        this.database = database;
        this.insertAdapter = new MediaItemInsertAdapter(this, database, 0);
        this.deleteAdapter = new MediaItemDeleteAdapter(this, database, 0);
        this.sortCreditStatement = new SharedMediaStatement(this, database, 0);
        new SharedMediaStatement(this, database, 1);
    }
}
