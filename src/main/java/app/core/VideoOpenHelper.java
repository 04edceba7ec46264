/*
 * Supplies Room with the videodata schema at version 1: how to build the table and its unique
 * index, how to check an existing file against the expected layout, and how to drop the table.
 * Lifecycle events are passed on to each callback registered on the owning database, which is
 * reached through the one stored reference. createAllTables and onValidateSchema describe the same
 * layout from two sides, so they must be edited together.
 */
package app.core;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lorretro.tubemusic.db.UniversalVideoDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class VideoOpenHelper extends RoomOpenHelper.Delegate {
    public final UniversalVideoDatabase_Impl database;
    public VideoOpenHelper(UniversalVideoDatabase_Impl database) {
        // Version 1 is checked against the version stored in the file; raising it needs a
        // migration path or a destructive fallback on the builder.
        super(1);
        this.database = database;
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void dropAllTables(SupportSQLiteDatabase db) {
        // room_master_table is not dropped; createAllTables replaces its row when the table is
        // rebuilt.
        db.execSQL("DROP TABLE IF EXISTS `videodata`");
        List<RoomDatabase.Callback> callbacks = UniversalVideoDatabase_Impl.getCallbacks(this.database);
        if (callbacks != null) {
            Iterator<RoomDatabase.Callback> iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                iterator.next().onDestructiveMigration(db);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onCreate(SupportSQLiteDatabase db) {
        // Runs after createAllTables on a new file, so each callback acts on a database whose
        // table already exists.
        List<RoomDatabase.Callback> callbacks = UniversalVideoDatabase_Impl.getCallbacksCopy(this.database);
        if (callbacks != null) {
            Iterator<RoomDatabase.Callback> iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                iterator.next().onCreate(db);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onOpen(SupportSQLiteDatabase db) {
        // The connection is stored and change tracking is set up before any callback runs, so
        // LiveData such as getAllVideos can observe videodata from the first open.
        UniversalVideoDatabase_Impl.setDatabase(this.database, db);
        this.database.internalInitInvalidationTracker(db);
        List<RoomDatabase.Callback> callbacks = UniversalVideoDatabase_Impl.getCallbacksView(this.database);
        if (callbacks != null) {
            Iterator<RoomDatabase.Callback> iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                iterator.next().onOpen(db);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Clears any leftover full-text-search sync triggers before migration steps run.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        HashMap columns = new HashMap(12);
        // id is the only primary key column, at position 1, and nullable in this description
        // because AUTOINCREMENT supplies it; every other column is NOT NULL TEXT.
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

        // The count columns are TEXT, so they compare and sort as strings: '9' sorts after '10'.
        columns.put("view_count", new TableInfo.Column("view_count", "TEXT", true, 0, null, 1));
        Set foreignKeys = new HashSet(0);

        Set indices = new HashSet(1);
        // This unique index on video_id is what lets INSERT OR REPLACE in MediaItemInsertAdapter
        // replace a stored video instead of adding a duplicate.
        indices.add(new TableInfo.Index("index_videodata_video_id", true, Arrays.asList("video_id"), Arrays.asList("ASC")));

        TableInfo tableInfo = new TableInfo("videodata", columns, foreignKeys, indices);
        // Reads the actual table description from the file; equals fails on any difference in a
        // column's type, nullability or key, or in the index.
        TableInfo read = TableInfo.read(db, "videodata");
        if (!tableInfo.equals(read)) {
            return new RoomOpenHelper.ValidationResult(false, "videodata(com.lorretro.tubemusic.models.VideoData).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `videodata` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `channel_id` TEXT NOT NULL, `channel_title` TEXT NOT NULL, `description` TEXT NOT NULL, `dislike_count` TEXT NOT NULL, `duration` TEXT NOT NULL, `like_count` TEXT NOT NULL, `publishedAt` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `title` TEXT NOT NULL, `video_id` TEXT NOT NULL, `view_count` TEXT NOT NULL)");
        // IF NOT EXISTS makes the statement harmless on a file that already has the table and
        // index.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_videodata_video_id` ON `videodata` (`video_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity string, which Room checks on later opens to detect a changed
        // schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bac8c90552851bf1e7084d8a5c977c5c')");
    }
}
