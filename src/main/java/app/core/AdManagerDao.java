/*
 * Stores and loads the ad and app settings rows with hand-written Room statements. replaceAll
 * clears the table and inserts the new list inside one transaction. getAll reads every row back,
 * mapping columns by name. The bind positions and the column list of the INSERT have to stay in
 * step, as do the constructor argument orders of AdManagerData here and in getAll.
 */
package app.core;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorretro.tubemusic.db.AdManagerDatabase;
import com.lorretro.tubemusic.models.AdManagerData;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO of admanagerdata, the stored copy of the remote ad and app settings. The methods block: run
 * them off the main thread.
 */
public final class AdManagerDao {
    /**
     * Used both to open transactions in replaceAll and to run the query in getAll.
     */
    public final RoomDatabase database;
    /**
     * Room builds the compiled INSERT from createQuery and reuses it for each insert call.
     */
    public final EntityInsertionAdapter<AdManagerData> insertAdapter;
    /**
     * A single cached DELETE statement that is lent out by acquire and must be handed back by
     * release after each use.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * No SQL runs here. Room calls createQuery only when a statement is first needed.
     */
    public AdManagerDao(AdManagerDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<AdManagerData>(database) {
            @Override
            public String createQuery() {
                // The column order fixes the placeholder positions that bind fills: position 1 is
                // adid, then 2 to 22 in this order. Adding or moving a column means changing both
                // lists. OR REPLACE makes a row whose adid already exists overwrite the stored row
                // rather than fail.
                return "INSERT OR REPLACE INTO `admanagerdata` (`adid`,`ad_allow`,`ad_data_loaded`,`play_screen_interstitial_ad_interval`,`non_play_screen_interstitial_ad_interval`,`non_play_screen_native_ad_interval_time_in_millis`,`play_screen_base_ad_network`,`main_admob_interstitial_for_non_play_screen_ad_id_1`,`main_admob_native_for_non_play_screen_ad_id_1`,`play_screen_ad_allow`,`non_play_screen_ad_allow`,`is_music_fab_disabled_to_play_audio`,`minimum_version_for_auto_play_disable_cookie`,`minimum_version_for_disable_direct_background_play`,`toast_message_for_disable_direct_background_play`,`toast_message_for_restricted_button_click_link`,`is_audio_should_play_according_to_yt_playlist`,`cache_clear_code`,`is_app_updating_message_should_be_visible`,`minimum_app_using_time_in_millis_to_see_app_updating_message`,`app_updating_message_text`,`yt_current_playing_item_data_via_php`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Called once per entity. The positions below must match the column list of
            // createQuery exactly.
            @Override
            public void bind(SupportSQLiteStatement statement, AdManagerData data) {
                // A null adid lets AUTOINCREMENT assign the key.
                Integer adid = data.getAdid();
                if (adid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, adid.intValue());
                }
            // Every column after adid is bound as text, in the same order as the column list.
            statement.bindString(2, data.getAd_allow());
            statement.bindString(3, data.getAd_data_loaded());
            statement.bindString(4, data.getPlay_screen_interstitial_ad_interval());
            statement.bindString(5, data.getNon_play_screen_interstitial_ad_interval());
            statement.bindString(6, data.getNon_play_screen_native_ad_interval_time_in_millis());
            statement.bindString(7, data.getPlay_screen_base_ad_network());
            statement.bindString(8, data.getMain_admob_interstitial_for_non_play_screen_ad_id_1());
            statement.bindString(9, data.getMain_admob_native_for_non_play_screen_ad_id_1());
            statement.bindString(10, data.getPlay_screen_ad_allow());
            statement.bindString(11, data.getNon_play_screen_ad_allow());
            statement.bindString(12, data.is_music_fab_disabled_to_play_audio());
            statement.bindString(13, data.getMinimum_version_for_auto_play_disable_cookie());
            statement.bindString(14, data.getMinimum_version_for_disable_direct_background_play());
            statement.bindString(15, data.getToast_message_for_disable_direct_background_play());
            statement.bindString(16, data.getToast_message_for_restricted_button_click_link());
            statement.bindString(17, data.is_audio_should_play_according_to_yt_playlist());
            statement.bindString(18, data.getCache_clear_code());
            statement.bindString(19, data.is_app_updating_message_should_be_visible());
            statement.bindString(20, data.getMinimum_app_using_time_in_millis_to_see_app_updating_message());
            statement.bindString(21, data.getApp_updating_message_text());
            statement.bindString(22, data.getYt_current_playing_item_data_via_php());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row goes, whatever its key.
                return "DELETE FROM admanagerdata";
            }
        };
    }

    /**
     * Replaces every stored row with the given entries, in one transaction.
     */
    public final void replaceAll(List<AdManagerData> entries) {
        // Room's guard against running this blocking call inside a suspending Room transaction.
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts and released in the finally
        // block, so it goes back to Room even when the delete or insert throws.
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            // The delete comes first, so the table ends holding exactly the given entries. An
            // empty list leaves the table empty.
            statement.executeUpdateDelete();
            // Entries with the same adid replace one another through OR REPLACE, so the last one
            // in the list is the one kept.
            this.insertAdapter.insert(entries);
            // If the delete or an insert throws, this line is skipped. endTransaction then rolls
            // both back and the old rows stay.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }

    /**
     * Every stored row, in key order; empty when nothing was stored yet.
     */
    public final List<AdManagerData> getAll() {
        // The same Room guard as in replaceAll.
        this.database.assertNotSuspendingTransaction();
        // The query has no placeholders, so it takes zero arguments. In SQLite's ascending order a
        // NULL adid would sort before all numbered keys.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM admanagerdata ORDER BY adid", 0);
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Each column index is looked up once by name before the loop. A missing column throws
            // here, before any row is read.
            int adidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adid");
            int ad_allowIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_allow");
            int ad_data_loadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_data_loaded");
            int play_screen_interstitial_ad_intervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "play_screen_interstitial_ad_interval");
            int non_play_screen_interstitial_ad_intervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "non_play_screen_interstitial_ad_interval");
            int non_play_screen_native_ad_interval_time_in_millisIndex = CursorUtil.getColumnIndexOrThrow(cursor, "non_play_screen_native_ad_interval_time_in_millis");
            int play_screen_base_ad_networkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "play_screen_base_ad_network");
            int main_admob_interstitial_for_non_play_screen_ad_id_1Index = CursorUtil.getColumnIndexOrThrow(cursor, "main_admob_interstitial_for_non_play_screen_ad_id_1");
            int main_admob_native_for_non_play_screen_ad_id_1Index = CursorUtil.getColumnIndexOrThrow(cursor, "main_admob_native_for_non_play_screen_ad_id_1");
            int play_screen_ad_allowIndex = CursorUtil.getColumnIndexOrThrow(cursor, "play_screen_ad_allow");
            int non_play_screen_ad_allowIndex = CursorUtil.getColumnIndexOrThrow(cursor, "non_play_screen_ad_allow");
            int is_music_fab_disabled_to_play_audioIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_music_fab_disabled_to_play_audio");
            int minimum_version_for_auto_play_disable_cookieIndex = CursorUtil.getColumnIndexOrThrow(cursor, "minimum_version_for_auto_play_disable_cookie");
            int minimum_version_for_disable_direct_background_playIndex = CursorUtil.getColumnIndexOrThrow(cursor, "minimum_version_for_disable_direct_background_play");
            int toast_message_for_disable_direct_background_playIndex = CursorUtil.getColumnIndexOrThrow(cursor, "toast_message_for_disable_direct_background_play");
            int toast_message_for_restricted_button_click_linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "toast_message_for_restricted_button_click_link");
            int is_audio_should_play_according_to_yt_playlistIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_audio_should_play_according_to_yt_playlist");
            int cache_clear_codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cache_clear_code");
            int is_app_updating_message_should_be_visibleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_app_updating_message_should_be_visible");
            int minimum_app_using_time_in_millis_to_see_app_updating_messageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "minimum_app_using_time_in_millis_to_see_app_updating_message");
            int app_updating_message_textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_updating_message_text");
            int yt_current_playing_item_data_via_phpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "yt_current_playing_item_data_via_php");
            // getCount sizes the list to the exact number of rows.
            ArrayList<AdManagerData> entries = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // getInt would return 0 for a NULL, so the isNull test keeps a missing key as null
                // rather than 0.
                Integer adid = cursor.isNull(adidIndex) ? null : cursor.getInt(adidIndex);
                // The constructor arguments are positional and all strings after adid. Swapping
                // two still compiles and silently puts values in the wrong fields, so the order
                // must match AdManagerData's parameters.
                entries.add(new AdManagerData(adid,
                        cursor.getString(ad_allowIndex),
                        cursor.getString(ad_data_loadedIndex),
                        cursor.getString(play_screen_interstitial_ad_intervalIndex),
                        cursor.getString(non_play_screen_interstitial_ad_intervalIndex),
                        cursor.getString(non_play_screen_native_ad_interval_time_in_millisIndex),
                        cursor.getString(play_screen_base_ad_networkIndex),
                        cursor.getString(main_admob_interstitial_for_non_play_screen_ad_id_1Index),
                        cursor.getString(main_admob_native_for_non_play_screen_ad_id_1Index),
                        cursor.getString(play_screen_ad_allowIndex),
                        cursor.getString(non_play_screen_ad_allowIndex),
                        cursor.getString(is_music_fab_disabled_to_play_audioIndex),
                        cursor.getString(minimum_version_for_auto_play_disable_cookieIndex),
                        cursor.getString(minimum_version_for_disable_direct_background_playIndex),
                        cursor.getString(toast_message_for_disable_direct_background_playIndex),
                        cursor.getString(toast_message_for_restricted_button_click_linkIndex),
                        cursor.getString(is_audio_should_play_according_to_yt_playlistIndex),
                        cursor.getString(cache_clear_codeIndex),
                        cursor.getString(is_app_updating_message_should_be_visibleIndex),
                        cursor.getString(minimum_app_using_time_in_millis_to_see_app_updating_messageIndex),
                        cursor.getString(app_updating_message_textIndex),
                        cursor.getString(yt_current_playing_item_data_via_phpIndex)));
            }
            return entries;
        } finally {
            // The cursor is closed and the query handed back to Room's pool even when mapping
            // throws. The query must not be used after release.
            cursor.close();
            query.release();
        }
    }
}
