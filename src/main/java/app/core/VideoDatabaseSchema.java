/*
 * Room schema delegate for version 1 of a single-table store. It creates and drops the videodata
 * table and passes create, open and destructive-migration events to the database's registered
 * callbacks. On open it checks that the on-disk table matches the expected columns and index.
 * Room's open helper drives these methods, and onOpen must attach the connection before the
 * invalidation tracker and callbacks use it.
 */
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

public final class VideoDatabaseSchema extends RoomOpenHelper.Delegate {
    public final VideoDatabase_Impl videoDatabase;

    public VideoDatabaseSchema(VideoDatabase_Impl videoDatabase) {
        // Passes schema version 1 to the delegate, so a stored database at another version goes
        // through Room's migration path.
        super(1);
        this.videoDatabase = videoDatabase;
    }

    public final void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `videodata` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `channel_id` TEXT NOT NULL, `channel_title` TEXT NOT NULL, `description` TEXT NOT NULL, `dislike_count` TEXT NOT NULL, `duration` TEXT NOT NULL, `like_count` TEXT NOT NULL, `publishedAt` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `title` TEXT NOT NULL, `video_id` TEXT NOT NULL, `view_count` TEXT NOT NULL)");
        // The unique index makes a second row with the same video_id fail to insert unless the
        // insert names a conflict strategy.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_videodata_video_id` ON `videodata` (`video_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash in a fixed row, which Room compares on later opens to
        // notice a schema change.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bac8c90552851bf1e7084d8a5c977c5c')");
    }

    public final void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `videodata`");
        // After the drop, each registered callback is told of the destructive migration; a null
        // list skips notification.
        List list = VideoDatabase_Impl.getCallbacks(this.videoDatabase);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onDestructiveMigration(db);
            }
        }
    }

    public final void onCreate(SupportSQLiteDatabase db) {
        List list = VideoDatabase_Impl.getCallbacksCopy(this.videoDatabase);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onCreate(db);
            }
        }
    }

    public final void onOpen(SupportSQLiteDatabase db) {
        // Attaches the connection first, because the invalidation tracker and the onOpen callbacks
        // below work through it.
        VideoDatabase_Impl.setDatabase(this.videoDatabase, db);
        this.videoDatabase.internalInitInvalidationTracker(db);
        List list = VideoDatabase_Impl.getCallbacksView(this.videoDatabase);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onOpen(db);
            }
        }
    }

    public final void onPostMigrate(SupportSQLiteDatabase db) {
    }

    public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Drops full-text-search sync triggers before any migration step runs; onPostMigrate adds
        // nothing back.
        DBUtil.dropFtsSyncTriggers(db);
    }

    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        HashMap columns = new HashMap(12);
        // Arguments are name, type, not-null flag, primary-key position and default; id is the
        // only nullable column and the only one at key position 1, matching its AUTOINCREMENT key.
        columns.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        columns.put("channel_id", new TableInfo.Column("channel_id", "TEXT", true, 0, null, 1));
        columns.put("channel_title", new TableInfo.Column("channel_title", "TEXT", true, 0, null, 1));
        columns.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        columns.put("dislike_count", new TableInfo.Column("dislike_count", "TEXT", true, 0, null, 1));
        columns.put("duration", new TableInfo.Column("duration", "TEXT", true, 0, null, 1));
        columns.put("like_count", new TableInfo.Column("like_count", "TEXT", true, 0, null, 1));
        columns.put("publishedAt", new TableInfo.Column("publishedAt", "TEXT", true, 0, null, 1));
        columns.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0, null, 1));
        columns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        columns.put("video_id", new TableInfo.Column("video_id", "TEXT", true, 0, null, 1));
        columns.put("view_count", new TableInfo.Column("view_count", "TEXT", true, 0, null, 1));
        HashSet foreignKeys = new HashSet(0);
        HashSet indices = new HashSet(1);
        indices.add(new TableInfo.Index("index_videodata_video_id", true, Arrays.asList(new String[]{"video_id"}), Arrays.asList(new String[]{"ASC"})));
        TableInfo tableInfo = new TableInfo("videodata", columns, foreignKeys, indices);
        // Reads the live table's columns, foreign keys and indices; equality with the expected
        // info decides validity, so a missing index or a nullable text column fails.
        TableInfo read = TableInfo.read(db, "videodata");
        if (tableInfo.equals(read)) {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        // On mismatch both descriptions go into the message so the differing column or index can
        // be spotted.
        return new RoomOpenHelper.ValidationResult(false, "videodata(com.lorretro.tubemusic.models.VideoData).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
    }
}
