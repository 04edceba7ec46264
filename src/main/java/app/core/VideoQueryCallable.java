/*
 * Runs one prepared videodata query and turns each row into a VideoData. dao supplies the
 * database, and query holds the SQL with its bound arguments. Because the same instance may be
 * called many times, each call opens and closes its own cursor, while the query stays alive until
 * finalize.
 */
package app.core;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.lorretro.tubemusic.models.VideoData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every row of a videodata query to a VideoData. The result is always an ArrayList, which
 * the favourites observers rely on.
 */
public final class VideoQueryCallable implements Callable<List<VideoData>> {
    public final VideoDao dao;
    public final RoomSQLiteQuery query;

    public VideoQueryCallable(VideoDao videoDao, RoomSQLiteQuery query) {
        this.dao = videoDao;
        this.query = query;
    }

    @Override
    public final List<VideoData> call() {
        // Each call opens a fresh cursor from the same query, so a rerun sees the current table
        // contents.
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // The indexes are resolved by name once per call. A column missing from the result
            // throws before any row is mapped.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int channelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channel_id");
            int channelTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channel_title");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int dislikeCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dislike_count");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int likeCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "like_count");
            int publishedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publishedAt");
            int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int videoIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_id");
            int viewCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "view_count");
            ArrayList<VideoData> videos = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only id may be NULL; every other column is NOT NULL in the schema.
                Integer id = cursor.isNull(idIndex) ? null : cursor.getInt(idIndex);
                // The arguments are positional and, after id, all strings. Their order must match
                // VideoData's constructor, or values land in the wrong fields without any error.
                videos.add(new VideoData(id, cursor.getString(channelIdIndex), cursor.getString(channelTitleIndex),
                        cursor.getString(descriptionIndex), cursor.getString(dislikeCountIndex),
                        cursor.getString(durationIndex), cursor.getString(likeCountIndex),
                        cursor.getString(publishedAtIndex), cursor.getString(thumbnailIndex),
                        cursor.getString(titleIndex), cursor.getString(videoIdIndex),
                        cursor.getString(viewCountIndex)));
            }
            return videos;
        } finally {
            // Only the cursor is closed here. The query stays usable for the next call.
            cursor.close();
        }
    }

    /**
     * The query is released with this object, since the LiveData may run call() many times.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
