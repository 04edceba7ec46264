/*
 * Performs a single insert or delete of one VideoData row inside a transaction: kind 0 inserts,
 * and any other value deletes by id.
 */
package app.core;

import androidx.room.RoomDatabase;

import com.lorretro.tubemusic.models.VideoData;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class VideoDataCallable implements Callable<Object> {
    // 0 = insert, anything else = delete
    public final int kind;
    public final VideoDao dao;
    public final VideoData video;

    public VideoDataCallable(VideoDao videoDao, VideoData videoData, int kind) {
        this.kind = kind;
        this.dao = videoDao;
        this.video = videoData;
    }

    @Override
    public final Object call() {
        Object rowId;
        switch (this.kind) {
            case 0:
                RoomDatabase database = this.dao.database;
                // The return inside try still runs the finally block, so the transaction ends
                // after being marked successful and the write is committed.
                database.beginTransaction();
                try {
                    // Gives the row id of the row written now; when a row with the same video_id
                    // is replaced, that is the new row's id.
                    rowId = this.dao.insertAdapter.insertAndReturnId(this.video);
                    database.setTransactionSuccessful();
                    return rowId;
                } finally {
                    database.endTransaction();
                }
            default:
                RoomDatabase roomDatabase = this.dao.database;
                roomDatabase.beginTransaction();
                try {
                    // A video whose id is null matches no row, so the delete commits with no
                    // change.
                    this.dao.deleteAdapter.handle(this.video);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
        }
    }
}
