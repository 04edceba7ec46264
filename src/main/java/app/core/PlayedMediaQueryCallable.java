/*
 * Runs a prepared read query against the played-media database and turns the cursor into a result:
 * a list of PlayedMediaItem rows, or a single nullable Integer, depending on kind. In the list
 * case column positions are looked up by name once, before the row loop, so the query must return
 * every playedmediadata column under its own name. The cursor is closed on both success and
 * failure, and the pooled query is released when the callable is finalized.
 */
package app.core;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.lorretro.tubemusic.models.playingitem.PlayedMediaItem;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class PlayedMediaQueryCallable implements Callable {
    // 0 = list of items, anything else = single integer result
    public final int kind;
    public final PlayedMediaDao dao;
    public final RoomSQLiteQuery query;

    public PlayedMediaQueryCallable(PlayedMediaDao playedMediaDao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = playedMediaDao;
        this.query = query;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                // false asks Room not to copy the cursor into memory, and null supplies no
                // cancellation signal.
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    // getColumnIndexOrThrow fails at once when a column is absent, so a query that
                    // leaves out any of the eight columns throws before any row is read.
                    int pidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pid");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int artistsTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artistsText");
                    int durationTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "durationText");
                    int thumbnailUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailUrl");
                    int sortCreditIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sortCredit");
                    int randomSortValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "randomSortValue");
                    // Presized to the row count; an empty result gives an empty list, never null.
                    ArrayList<PlayedMediaItem> items = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Nullable columns are checked with isNull first because getInt on NULL
                        // returns 0; a NULL pid therefore becomes null, not 0.
                        Integer pid = cursor.isNull(pidIndex) ? null : cursor.getInt(pidIndex);
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        String artistsText = cursor.isNull(artistsTextIndex) ? null : cursor.getString(artistsTextIndex);
                        String durationText = cursor.isNull(durationTextIndex) ? null : cursor.getString(durationTextIndex);
                        String thumbnailUrl = cursor.isNull(thumbnailUrlIndex) ? null : cursor.getString(thumbnailUrlIndex);
                        // These two columns are NOT NULL, so they are read directly.
                        int sortCredit = cursor.getInt(sortCreditIndex);
                        int randomSortValue = cursor.getInt(randomSortValueIndex);

                        PlayedMediaItem playedMediaItem = new PlayedMediaItem(pid, id, title, artistsText, durationText, thumbnailUrl, sortCredit, randomSortValue);
                        items.add(playedMediaItem);
                    }
                    // The cursor is closed here on success and again in the catch block, which
                    // rethrows, so every path leaves it closed.
                    cursor.close();
                    return items;
                } catch (Throwable throwable) {
                    cursor.close();
                    throw throwable;
                }
            default:
                Cursor valueCursor = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    Integer value = null;
                    // Only column 0 of the first row is read, and no row or a NULL value gives
                    // null; for example, an aggregate over an empty table returns one NULL row,
                    // which becomes null rather than 0.
                    if (valueCursor.moveToFirst()) {
                        if (!valueCursor.isNull(0)) {
                            value = Integer.valueOf(valueCursor.getInt(0));
                        }
                    }
                    return value;
                } finally {
                    valueCursor.close();
                }
        }
    }

    @Override
    public final void finalize() {
        switch (this.kind) {
            case 0:
                this.query.release();
                return;
            default:
                this.query.release();
                return;
        }
    }
}
