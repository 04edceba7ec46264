/*
 * Defines, creates and checks the schema of the single admanagerdata table for Room, at schema
 * version 2. Room's open helper calls createAllTables on a fresh file and dropAllTables on a
 * destructive migration. It calls onPreMigrate and onPostMigrate around migrations and
 * onValidateSchema to compare the live table with the expected shape. It calls onOpen once the
 * file is usable. The only state is the database object passed in, which receives the opened
 * connection and whose callbacks are told of each event.
 */
package app.core;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lorretro.tubemusic.db.AdManagerDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class AdManagerSchemaDelegate extends RoomOpenHelper.Delegate {

    public final AdManagerDatabase_Impl adDatabase;

    public AdManagerSchemaDelegate(AdManagerDatabase_Impl adManagerDatabase) {
        // 2 is the schema version Room compares with the file's stored version on open, so any
        // change to the table layout needs this raised along with a migration or a destructive
        // fallback.
        super(2);
        this.adDatabase = adManagerDatabase;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // Every column except the key is TEXT NOT NULL, so a null field written here fails the
        // insert; the AUTOINCREMENT key lets SQLite assign ids when none is given.
        db.execSQL("CREATE TABLE IF NOT EXISTS `admanagerdata` (`adid` INTEGER PRIMARY KEY AUTOINCREMENT, `ad_allow` TEXT NOT NULL, `ad_data_loaded` TEXT NOT NULL, `play_screen_interstitial_ad_interval` TEXT NOT NULL, `non_play_screen_interstitial_ad_interval` TEXT NOT NULL, `non_play_screen_native_ad_interval_time_in_millis` TEXT NOT NULL, `play_screen_base_ad_network` TEXT NOT NULL, `main_admob_interstitial_for_non_play_screen_ad_id_1` TEXT NOT NULL, `main_admob_native_for_non_play_screen_ad_id_1` TEXT NOT NULL, `play_screen_ad_allow` TEXT NOT NULL, `non_play_screen_ad_allow` TEXT NOT NULL, `is_music_fab_disabled_to_play_audio` TEXT NOT NULL, `minimum_version_for_auto_play_disable_cookie` TEXT NOT NULL, `minimum_version_for_disable_direct_background_play` TEXT NOT NULL, `toast_message_for_disable_direct_background_play` TEXT NOT NULL, `toast_message_for_restricted_button_click_link` TEXT NOT NULL, `is_audio_should_play_according_to_yt_playlist` TEXT NOT NULL, `cache_clear_code` TEXT NOT NULL, `is_app_updating_message_should_be_visible` TEXT NOT NULL, `minimum_app_using_time_in_millis_to_see_app_updating_message` TEXT NOT NULL, `app_updating_message_text` TEXT NOT NULL, `yt_current_playing_item_data_via_php` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room reads the schema identity from the row with id 42, and INSERT OR REPLACE keeps that
        // one row even if creation runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '528910434067dbc1bbdee9870345eb0d')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `admanagerdata`");
        // Callbacks hear of the destructive migration only after the table is gone; a null list
        // skips notification.
        List<? extends RoomDatabase.Callback> list = AdManagerDatabase_Impl.getCallbacks(this.adDatabase);
        if (list != null) {
            for (RoomDatabase.Callback callback : list) {
                callback.onDestructiveMigration(db);
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        // Runs after the tables are created on a fresh file, so each callback sees the complete
        // schema.
        List<? extends RoomDatabase.Callback> list = AdManagerDatabase_Impl.getCallbacksCopy(this.adDatabase);
        if (list != null) {
            for (RoomDatabase.Callback callback : list) {
                callback.onCreate(db);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        // The connection is stored on the database object first because the invalidation tracker
        // and callbacks below work through it.
        AdManagerDatabase_Impl.setDatabase(this.adDatabase, db);
        this.adDatabase.internalInitInvalidationTracker(db);
        List<? extends RoomDatabase.Callback> list = AdManagerDatabase_Impl.getCallbacksView(this.adDatabase);
        if (list != null) {
            for (RoomDatabase.Callback callback : list) {
                callback.onOpen(db);
            }
        }
    }

    /**
     * No FTS table exists here, so there are no sync triggers to recreate after migrating.
     */
    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Drops Room's FTS sync triggers before migration steps run, so they cannot fire against
        // tables being altered.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Capacity 22 matches the column count; each Column gives name, SQL type, NOT NULL flag,
        // primary-key position (1 for adid, 0 elsewhere), default value and a created-from marker.
        HashMap columns = new HashMap(22);
        // adid is expected as nullable because createAllTables declares it INTEGER PRIMARY KEY
        // without NOT NULL; the two declarations must agree or validation fails.
        columns.put("adid", new TableInfo.Column("adid", "INTEGER", false, 1, null, 1));
        columns.put("ad_allow", new TableInfo.Column("ad_allow", "TEXT", true, 0, null, 1));
        columns.put("ad_data_loaded", new TableInfo.Column("ad_data_loaded", "TEXT", true, 0, null, 1));
        columns.put("play_screen_interstitial_ad_interval", new TableInfo.Column("play_screen_interstitial_ad_interval", "TEXT", true, 0, null, 1));
        columns.put("non_play_screen_interstitial_ad_interval", new TableInfo.Column("non_play_screen_interstitial_ad_interval", "TEXT", true, 0, null, 1));
        columns.put("non_play_screen_native_ad_interval_time_in_millis", new TableInfo.Column("non_play_screen_native_ad_interval_time_in_millis", "TEXT", true, 0, null, 1));
        columns.put("play_screen_base_ad_network", new TableInfo.Column("play_screen_base_ad_network", "TEXT", true, 0, null, 1));
        columns.put("main_admob_interstitial_for_non_play_screen_ad_id_1", new TableInfo.Column("main_admob_interstitial_for_non_play_screen_ad_id_1", "TEXT", true, 0, null, 1));
        columns.put("main_admob_native_for_non_play_screen_ad_id_1", new TableInfo.Column("main_admob_native_for_non_play_screen_ad_id_1", "TEXT", true, 0, null, 1));
        columns.put("play_screen_ad_allow", new TableInfo.Column("play_screen_ad_allow", "TEXT", true, 0, null, 1));
        columns.put("non_play_screen_ad_allow", new TableInfo.Column("non_play_screen_ad_allow", "TEXT", true, 0, null, 1));
        columns.put("is_music_fab_disabled_to_play_audio", new TableInfo.Column("is_music_fab_disabled_to_play_audio", "TEXT", true, 0, null, 1));
        columns.put("minimum_version_for_auto_play_disable_cookie", new TableInfo.Column("minimum_version_for_auto_play_disable_cookie", "TEXT", true, 0, null, 1));
        columns.put("minimum_version_for_disable_direct_background_play", new TableInfo.Column("minimum_version_for_disable_direct_background_play", "TEXT", true, 0, null, 1));
        columns.put("toast_message_for_disable_direct_background_play", new TableInfo.Column("toast_message_for_disable_direct_background_play", "TEXT", true, 0, null, 1));
        columns.put("toast_message_for_restricted_button_click_link", new TableInfo.Column("toast_message_for_restricted_button_click_link", "TEXT", true, 0, null, 1));
        columns.put("is_audio_should_play_according_to_yt_playlist", new TableInfo.Column("is_audio_should_play_according_to_yt_playlist", "TEXT", true, 0, null, 1));
        columns.put("cache_clear_code", new TableInfo.Column("cache_clear_code", "TEXT", true, 0, null, 1));
        columns.put("is_app_updating_message_should_be_visible", new TableInfo.Column("is_app_updating_message_should_be_visible", "TEXT", true, 0, null, 1));
        columns.put("minimum_app_using_time_in_millis_to_see_app_updating_message", new TableInfo.Column("minimum_app_using_time_in_millis_to_see_app_updating_message", "TEXT", true, 0, null, 1));
        columns.put("app_updating_message_text", new TableInfo.Column("app_updating_message_text", "TEXT", true, 0, null, 1));
        columns.put("yt_current_playing_item_data_via_php", new TableInfo.Column("yt_current_playing_item_data_via_php", "TEXT", true, 0, null, 1));
        // The table has no foreign keys.
        HashSet foreignKeys = new HashSet(0);
        // No indices are expected, so an index added to the live table makes the comparison fail.
        HashSet indices = new HashSet(0);
        TableInfo tableInfo = new TableInfo("admanagerdata", columns, foreignKeys, indices);
        TableInfo read = TableInfo.read(db, "admanagerdata");
        // TableInfo equality compares the name, columns, foreign keys and indices, so any added,
        // removed or retyped column counts as a mismatch.
        if (!tableInfo.equals(read)) {
            // The message prints both shapes side by side, and Room refuses to open the database
            // with a failed result.
            return new RoomOpenHelper.ValidationResult(false, "admanagerdata(com.lorretro.tubemusic.models.AdManagerData).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
