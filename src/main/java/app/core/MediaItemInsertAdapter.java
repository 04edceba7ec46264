/*
 * Writes a whole entity row into one of two tables, chosen by kind, and replaces any row that
 * conflicts on the primary key or a unique column. createQuery supplies the column list once, and
 * bind fills each placeholder in that same order for every entity inserted, so the query and bind
 * must change together. Nullable object fields are bound as NULL, while the two int counters of a
 * played item are bound directly.
 */
package app.core;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorretro.tubemusic.models.VideoData;
import com.lorretro.tubemusic.models.playingitem.PlayedMediaItem;

public final class MediaItemInsertAdapter extends EntityInsertionAdapter {
    // 0 = played media items, anything else = video data
    public final int kind;
    public final Object owner;

    public MediaItemInsertAdapter(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
        this.owner = owner;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // With the unique index on video_id from VideoOpenHelper, OR REPLACE makes a video whose
        // video_id is already stored delete that row and insert this one in its place.
        if (this.kind != 0) {
            return "INSERT OR REPLACE INTO `videodata` (`id`,`channel_id`,`channel_title`,`description`,`dislike_count`,`duration`,`like_count`,`publishedAt`,`thumbnail`,`title`,`video_id`,`view_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
        }
        // The unique index on id means re-inserting a track that is already stored replaces its
        // old row, so one id never appears twice even when the pids differ.
        return "INSERT OR REPLACE INTO `playedmediadata` (`pid`,`id`,`title`,`artistsText`,`durationText`,`thumbnailUrl`,`sortCredit`,`randomSortValue`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, Object value) {
        switch (this.kind) {
            case 0:
                // Placeholders are 1-based and follow the played-media column order, pid first and
                // randomSortValue eighth.
                PlayedMediaItem item = (PlayedMediaItem) value;
                Integer pid = item.getPid();
                // A null pid binds NULL into the AUTOINCREMENT key, so SQLite assigns a fresh pid
                // one above the largest it has ever used; for example, after pids up to 7 the item
                // gets 8.
                if (pid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, pid.intValue());
                }
                // id and title are NOT NULL in the table, so a null here is bound as NULL and the
                // insert then fails with a constraint error.
                String id = item.getId();
                if (id == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, id);
                }
                String title = item.getTitle();
                if (title == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, title);
                }
                String artistsText = item.getArtistsText();
                if (artistsText == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, artistsText);
                }
                String durationText = item.getDurationText();
                if (durationText == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, durationText);
                }
                String thumbnailUrl = item.getThumbnailUrl();
                if (thumbnailUrl == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, thumbnailUrl);
                }
                // Both counters are plain ints with no null case, widened to long for binding.
                statement.bindLong(7, item.getSortCredit());
                statement.bindLong(8, item.getRandomSortValue());
                return;
            default:
                // Twelve placeholders, in the videodata column order from id through view_count.
                VideoData data = (VideoData) value;
                Integer rowId = data.getId();
                // As with pid, a null id lets AUTOINCREMENT choose the key.
                if (rowId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, rowId.intValue());
                }
                // Every videodata column except id is NOT NULL, so a null in any of these fields
                // makes the insert fail.
                String channel_id = data.getChannel_id();
                if (channel_id == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, channel_id);
                }
                String channel_title = data.getChannel_title();
                if (channel_title == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, channel_title);
                }
                String description = data.getDescription();
                if (description == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, description);
                }
                // Counts are stored as text and bound exactly as the object holds them, with no
                // numeric parsing.
                String dislike_count = data.getDislike_count();
                if (dislike_count == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, dislike_count);
                }
                String duration = data.getDuration();
                if (duration == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, duration);
                }
                String like_count = data.getLike_count();
                if (like_count == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, like_count);
                }
                String publishedAt = data.getPublishedAt();
                if (publishedAt == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, publishedAt);
                }
                String thumbnail = data.getThumbnail();
                if (thumbnail == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, thumbnail);
                }
                String videoTitle = data.getTitle();
                if (videoTitle == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, videoTitle);
                }
                String video_id = data.getVideo_id();
                if (video_id == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, video_id);
                }
                String view_count = data.getView_count();
                if (view_count == null) {
                    statement.bindNull(12);
                    return;
                } else {
                    statement.bindString(12, view_count);
                    return;
                }
        }
    }
}
