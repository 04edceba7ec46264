/*
 * Runs one write on a played media item inside its own transaction, inserting it when kind is 0
 * and deleting it by pid otherwise.
 */
package app.core;

import androidx.room.RoomDatabase;

import com.lorretro.tubemusic.models.playingitem.PlayedMediaItem;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class PlayedMediaItemCallable implements Callable<Object> {
    // 0 = insert, anything else = delete
    public final int kind;
    public final PlayedMediaDao dao;
    public final PlayedMediaItem item;

    public PlayedMediaItemCallable(PlayedMediaDao playedMediaDao, PlayedMediaItem playedMediaItem, int kind) {
        this.kind = kind;
        this.dao = playedMediaDao;
        this.item = playedMediaItem;
    }

    @Override
    public final Object call() {
        Object rowId;
        switch (this.kind) {
            case 0:
                RoomDatabase database = this.dao.database;
                // endTransaction in the finally block commits only if setTransactionSuccessful was
                // reached, so an exception from the adapter rolls the write back.
                database.beginTransaction();
                try {
                    // Returns the SQLite row id of the row just written as a boxed long.
                    rowId = this.dao.insertAdapter.insertAndReturnId(this.item);
                    database.setTransactionSuccessful();
                    return rowId;
                } finally {
                    database.endTransaction();
                }
            default:
                RoomDatabase roomDatabase = this.dao.database;
                roomDatabase.beginTransaction();
                try {
                    this.dao.deleteAdapter.handle(this.item);
                    roomDatabase.setTransactionSuccessful();
                    // Unit.INSTANCE gives a Kotlin caller a Unit result; the deleted-row count
                    // returned by handle is dropped.
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
        }
    }
}
