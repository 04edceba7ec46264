/*
 * Holds a set of ad and app-behavior settings as one Room database row, with every setting kept as
 * a non-null String, so numbers such as intervals, millisecond times and version thresholds must
 * be parsed by whoever reads them.
 */
package com.lorretro.tubemusic.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room stores each instance in the admanagerdata table; leaving adid null lets Room generate the
 * primary key on insert, after which that key identifies the row.
 */
@Entity(tableName = "admanagerdata")
data class AdManagerData(

    @PrimaryKey(autoGenerate = true)
    var adid: Int? = null,

    val ad_allow: String,
    val ad_data_loaded: String,
    val play_screen_interstitial_ad_interval: String,
    val non_play_screen_interstitial_ad_interval: String,
    val non_play_screen_native_ad_interval_time_in_millis: String,
    val play_screen_base_ad_network: String,
    val main_admob_interstitial_for_non_play_screen_ad_id_1: String,
    val main_admob_native_for_non_play_screen_ad_id_1: String,
    val play_screen_ad_allow: String,
    val non_play_screen_ad_allow: String,
    //availability of audio play fab button
    val is_music_fab_disabled_to_play_audio: String,
    val minimum_version_for_auto_play_disable_cookie: String,
    val minimum_version_for_disable_direct_background_play: String,
    val toast_message_for_disable_direct_background_play: String,
    val toast_message_for_restricted_button_click_link: String,
    val is_audio_should_play_according_to_yt_playlist: String,
    val cache_clear_code: String,
    val is_app_updating_message_should_be_visible: String,
    val minimum_app_using_time_in_millis_to_see_app_updating_message: String,
    val app_updating_message_text: String,
    val yt_current_playing_item_data_via_php: String,
)
