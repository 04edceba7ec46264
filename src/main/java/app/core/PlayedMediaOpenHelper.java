/*
 * Tells Room how to build, check and tear down the playedmediadata schema at version 1, and passes
 * each lifecycle event on to the callbacks registered on the database. For a fresh file Room runs
 * createAllTables and then onCreate, and onOpen runs once a connection is ready. onValidateSchema
 * compares the table on disk with the expected layout and reports a mismatch through its result.
 * The one stored reference is the database the helper serves, used both to reach its callbacks and
 * to store the opened connection.
 */
package app.core;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lorretro.tubemusic.db.PlayedMediaItemDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class PlayedMediaOpenHelper extends RoomOpenHelper.Delegate {
    public final PlayedMediaItemDatabase_Impl database;
    public PlayedMediaOpenHelper(PlayedMediaItemDatabase_Impl database) {
        // Schema version 1, which Room compares with the version stored in the file to decide
        // whether a migration is needed.
        super(1);
        this.database = database;
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void dropAllTables(SupportSQLiteDatabase db) {
        // Only the one table is dropped, and each registered callback is then told that a
        // destructive migration wiped the data.
        db.execSQL("DROP TABLE IF EXISTS `playedmediadata`");
        List<RoomDatabase.Callback> callbacks = PlayedMediaItemDatabase_Impl.getCallbacks(this.database);
        if (callbacks != null) {
            Iterator<RoomDatabase.Callback> iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                iterator.next().onDestructiveMigration(db);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onCreate(SupportSQLiteDatabase db) {
        List<RoomDatabase.Callback> callbacks = PlayedMediaItemDatabase_Impl.getCallbacksCopy(this.database);
        if (callbacks != null) {
            Iterator<RoomDatabase.Callback> iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                iterator.next().onCreate(db);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onOpen(SupportSQLiteDatabase db) {
        // The connection is recorded and the invalidation tracker is set up on it before any
        // callback runs, so table-change tracking is already active when callbacks see the
        // database.
        PlayedMediaItemDatabase_Impl.setDatabase(this.database, db);
        this.database.internalInitInvalidationTracker(db);
        List<RoomDatabase.Callback> callbacks = PlayedMediaItemDatabase_Impl.getCallbacksView(this.database);
        if (callbacks != null) {
            Iterator<RoomDatabase.Callback> iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                iterator.next().onOpen(db);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes any full-text-search sync triggers Room may have left before migration steps
        // touch the tables.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        HashMap columns = new HashMap(8);
        // The leading arguments are name, SQL type, NOT NULL flag and primary key position; pid is
        // the only key column, at position 1, and is nullable because AUTOINCREMENT fills it.
        columns.put("pid", new TableInfo.Column("pid", "INTEGER", false, 1, null, 1));
        columns.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        columns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        columns.put("artistsText", new TableInfo.Column("artistsText", "TEXT", false, 0, null, 1));
        columns.put("durationText", new TableInfo.Column("durationText", "TEXT", false, 0, null, 1));
        columns.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, 1));
        columns.put("sortCredit", new TableInfo.Column("sortCredit", "INTEGER", true, 0, null, 1));
        columns.put("randomSortValue", new TableInfo.Column("randomSortValue", "INTEGER", true, 0, null, 1));
        Set foreignKeys = new HashSet(0);
        Set indices = new HashSet(1);
        // A unique ascending index on id, matching the one createAllTables builds; a missing or
        // non-unique index fails validation.
        indices.add(new TableInfo.Index("index_playedmediadata_id", true, Arrays.asList("id"), Arrays.asList("ASC")));

        TableInfo tableInfo = new TableInfo("playedmediadata", columns, foreignKeys, indices);
        // Reads the real columns, foreign keys and indices from the file, and equals compares them
        // with the expected description, so any drift in type, nullability, key or index fails.
        TableInfo read = TableInfo.read(db, "playedmediadata");
        if (!tableInfo.equals(read)) {
            return new RoomOpenHelper.ValidationResult(false, "playedmediadata(com.lorretro.tubemusic.models.playingitem.PlayedMediaItem).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void createAllTables(SupportSQLiteDatabase db) {
        // These statements must stay in step with onValidateSchema; changing a column in one place
        // but not the other fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `playedmediadata` (`pid` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `title` TEXT NOT NULL, `artistsText` TEXT, `durationText` TEXT, `thumbnailUrl` TEXT, `sortCredit` INTEGER NOT NULL, `randomSortValue` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_playedmediadata_id` ON `playedmediadata` (`id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity string in room_master_table, which Room checks on later opens
        // to detect a schema change.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd3a210891394e6fae3d797be775bde7b')");
    }
}
