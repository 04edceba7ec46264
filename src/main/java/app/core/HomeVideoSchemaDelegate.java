/*
 * Defines, creates and checks the schema of the videodata table and its unique index on video_id
 * for Room, at schema version 1. Room's open helper drives the same life cycle as for any
 * database: create on a fresh file, drop on destructive migration, validate against the live
 * table, then open. Each event is forwarded to the callbacks of the database object passed in,
 * which also receives the connection in onOpen before its callbacks run.
 */
package app.core;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lorretro.tubemusic.db.HomeVideoDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class HomeVideoSchemaDelegate extends RoomOpenHelper.Delegate {

    public final HomeVideoDatabase_Impl homeVideoDatabase;

    public HomeVideoSchemaDelegate(HomeVideoDatabase_Impl homeVideoDatabase) {
        // 1 is the schema version stored in the file; changing columns or the index without
        // raising it leaves onValidateSchema to reject the file.
        super(1);
        this.homeVideoDatabase = homeVideoDatabase;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // publishedAt keeps camel case while the other columns use underscores, and
        // onValidateSchema must use the same spelling.
        db.execSQL("CREATE TABLE IF NOT EXISTS `videodata` (`id` INTEGER PRIMARY " +
                "KEY AUTOINCREMENT, `channel_id` TEXT NOT NULL, `channel_title` TEXT NOT NULL, " +
                "`description` TEXT NOT NULL, `dislike_count` TEXT NOT NULL, `duration` TEXT NOT" +
                " NULL, `like_count` TEXT NOT NULL, `publishedAt` TEXT NOT NULL, `thumbnail` " +
                "TEXT NOT NULL, `title` TEXT NOT NULL, `video_id` TEXT NOT NULL, `view_count` " +
                "TEXT NOT NULL)");
        // The unique index means a second row with the same video_id violates the constraint, so
        // each video is stored at most once.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_videodata_video_id` ON " +
                "`videodata` (`video_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER " +
                "PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) " +
                "VALUES(42, 'bac8c90552851bf1e7084d8a5c977c5c')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        // Dropping the table also removes its index, so only the table needs a DROP statement.
        db.execSQL("DROP TABLE IF EXISTS `videodata`");
        List<? extends RoomDatabase.Callback> list = HomeVideoDatabase_Impl.getCallbacks(this.homeVideoDatabase);
        if (list != null) {
            for (RoomDatabase.Callback callback : list) {
                callback.onDestructiveMigration(db);
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        List<? extends RoomDatabase.Callback> list = HomeVideoDatabase_Impl.getCallbacksCopy(this.homeVideoDatabase);
        if (list != null) {
            for (RoomDatabase.Callback callback : list) {
                callback.onCreate(db);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        // The connection is set before the tracker and callbacks because both use it through the
        // database object.
        HomeVideoDatabase_Impl.setDatabase(this.homeVideoDatabase, db);
        this.homeVideoDatabase.internalInitInvalidationTracker(db);
        List<? extends RoomDatabase.Callback> list = HomeVideoDatabase_Impl.getCallbacksView(this.homeVideoDatabase);
        if (list != null) {
            for (RoomDatabase.Callback callback : list) {
                callback.onOpen(db);
            }
        }
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Capacity 12 matches the column count; only id has primary-key position 1, and it is
        // nullable to match its declaration without NOT NULL.
        HashMap columns = new HashMap(12);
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
        columns.put("view_count", new TableInfo.Column("view_count", "TEXT", true, 0,
                null, 1));
        // The table has no foreign keys.
        HashSet foreignKeys = new HashSet(0);
        HashSet indices = new HashSet(1);
        // Name, uniqueness, column and ASC order must all match the CREATE UNIQUE INDEX statement,
        // or the live index counts as different.
        indices.add(new TableInfo.Index("index_videodata_video_id", true,
                Arrays.asList("video_id"), Arrays.asList("ASC")));
        TableInfo tableInfo = new TableInfo("videodata", columns, foreignKeys, indices);
        TableInfo read = TableInfo.read(db, "videodata");
        // A mismatch in any column or in the index fails validation, and the message prints the
        // expected and found shapes for comparison.
        if (!tableInfo.equals(read)) {
            return new RoomOpenHelper.ValidationResult(false, "videodata(com.lorretro.tubemusic.models.VideoData).\n Expected:\n"
                    + tableInfo + "\n Found:\n" + read);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
