package app.core;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lorretro.tubemusic.db.VideoDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Room open-helper delegate for schema version 1 with the single `videodata` table. The table SQL
 * in createAllTables and the expected columns in onValidateSchema must describe the same table.
 */
public final class VideoDatabaseSchema extends RoomOpenHelper.Delegate {
    public final VideoDatabase_Impl videoDatabase;

    public VideoDatabaseSchema(VideoDatabase_Impl videoDatabase_Impl) {
        super(1);
        this.videoDatabase = videoDatabase_Impl;
    }

    public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // video_id has a unique index, so SQLite rejects a second row with the same video_id. Row
        // 42 of room_master_table holds the identity hash that Room checks on open, so the hash
        // must change whenever this schema does.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `videodata` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `channel_id` TEXT NOT NULL, `channel_title` TEXT NOT NULL, `description` TEXT NOT NULL, `dislike_count` TEXT NOT NULL, `duration` TEXT NOT NULL, `like_count` TEXT NOT NULL, `publishedAt` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `title` TEXT NOT NULL, `video_id` TEXT NOT NULL, `view_count` TEXT NOT NULL)");
        supportSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_videodata_video_id` ON `videodata` (`video_id`)");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bac8c90552851bf1e7084d8a5c977c5c')");
    }

    /**
     * The table is dropped before the destructive-migration callbacks run. A null callback list
     * means none are registered and is skipped.
     */
    public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `videodata`");
        VideoDatabase_Impl videoDatabase_Impl = this.videoDatabase;
        List list = VideoDatabase_Impl.getCallbacks(videoDatabase_Impl);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onDestructiveMigration(supportSQLiteDatabase);
            }
        }
    }

    public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        VideoDatabase_Impl videoDatabase_Impl = this.videoDatabase;
        // A null list means no creation callbacks are registered.
        List list = VideoDatabase_Impl.getCallbacksCopy(videoDatabase_Impl);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onCreate(supportSQLiteDatabase);
            }
        }
    }

    public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        VideoDatabase_Impl videoDatabase_Impl = this.videoDatabase;
        // The database is attached and the invalidation tracker initialised before any open
        // callback runs, so the callbacks see a ready instance.
        VideoDatabase_Impl.setDatabase(videoDatabase_Impl, supportSQLiteDatabase);
        videoDatabase_Impl.internalInitInvalidationTracker(supportSQLiteDatabase);
        List list = VideoDatabase_Impl.getCallbacksView(videoDatabase_Impl);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onOpen(supportSQLiteDatabase);
            }
        }
    }

    public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // This schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
    }

    /**
     * Builds the expected table and compares it with what SQLite reports. Any difference in column
     * type, nullability, primary-key position or index fails validation, and both descriptions go
     * into the message.
     */
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
        HashMap hashMap = new HashMap(12);
        // id is the only primary-key column (position 1). It is not marked NOT NULL, matching the
        // CREATE statement; every other column is TEXT NOT NULL.
        hashMap.put("id", new TableInfo.Column("id", "INTEGER", false, 1, (String) null, 1));
        hashMap.put("channel_id", new TableInfo.Column("channel_id", "TEXT", true, 0, (String) null, 1));
        hashMap.put("channel_title", new TableInfo.Column("channel_title", "TEXT", true, 0, (String) null, 1));
        hashMap.put("description", new TableInfo.Column("description", "TEXT", true, 0, (String) null, 1));
        hashMap.put("dislike_count", new TableInfo.Column("dislike_count", "TEXT", true, 0, (String) null, 1));
        hashMap.put("duration", new TableInfo.Column("duration", "TEXT", true, 0, (String) null, 1));
        hashMap.put("like_count", new TableInfo.Column("like_count", "TEXT", true, 0, (String) null, 1));
        hashMap.put("publishedAt", new TableInfo.Column("publishedAt", "TEXT", true, 0, (String) null, 1));
        hashMap.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0, (String) null, 1));
        hashMap.put("title", new TableInfo.Column("title", "TEXT", true, 0, (String) null, 1));
        hashMap.put("video_id", new TableInfo.Column("video_id", "TEXT", true, 0, (String) null, 1));
        // view_count is the twelfth column, which matches the map's initial capacity of 12.
        hashMap.put("view_count", new TableInfo.Column("view_count", "TEXT", true, 0, (String) null, 1));
        HashSet foreignKeys = new HashSet(0);
        HashSet hashSet = new HashSet(1);
        // Name, uniqueness, column and ASC order must match the CREATE UNIQUE INDEX statement.
        hashSet.add(new TableInfo.Index("index_videodata_video_id", true, Arrays.asList(new String[]{"video_id"}), Arrays.asList(new String[]{"ASC"})));
        TableInfo tableInfo = new TableInfo("videodata", hashMap, foreignKeys, hashSet);
        TableInfo read = TableInfo.read(supportSQLiteDatabase, "videodata");
        if (tableInfo.equals(read)) {
            return new RoomOpenHelper.ValidationResult(true, (String) null);
        }
        return new RoomOpenHelper.ValidationResult(false, "videodata(com.lorretro.tubemusic.models.VideoData).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
    }
}
