/*
 * Deletes one entity row by its primary key from one of two tables, chosen by kind when the
 * adapter is built. Room compiles the query from createQuery once and calls bind for each entity
 * passed to handle, filling the single key placeholder before running the delete.
 */
package app.core;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorretro.tubemusic.models.VideoData;
import com.lorretro.tubemusic.models.playingitem.PlayedMediaItem;

public final class MediaItemDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    // 0 = played media items, anything else = video data
    public final int kind;
    public final Object owner;

    public MediaItemDeleteAdapter(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
        this.owner = owner;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // Any kind other than 0 targets videodata, so an unexpected kind still yields a valid
        // delete statement.
        if (this.kind != 0) {
            return "DELETE FROM `videodata` WHERE `id` = ?";
        }
        return "DELETE FROM `playedmediadata` WHERE `pid` = ?";
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement statement, Object value) {
        switch (this.kind) {
            case 0:
                Integer pid = ((PlayedMediaItem) value).getPid();
                // A null key binds NULL, and `pid = NULL` never matches in SQL, so deleting an
                // item that has no pid removes nothing.
                if (pid == null) {
                    statement.bindNull(1);
                    return;
                } else {
                    statement.bindLong(1, pid.intValue());
                    return;
                }
            default:
                Integer id = ((VideoData) value).getId();
                if (id == null) {
                    statement.bindNull(1);
                    return;
                } else {
                    statement.bindLong(1, id.intValue());
                    return;
                }
        }
    }
}
