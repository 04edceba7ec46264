/*
 * Room entity stored in table "videodata" that holds one video's channel, text, thumbnail and
 * statistics; counts, duration and date are kept as strings, and Serializable lets a whole
 * instance be passed along.
 */
package com.lorretro.tubemusic.models

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * The unique index allows at most one row per video_id, while id stays null until Room assigns the
 * generated key.
 */
@Entity(indices = [Index(unique = true, value = ["video_id"])], tableName = "videodata")
data class VideoData(
    @PrimaryKey (autoGenerate = true)
    var id: Int? = null,
    val channel_id: String,
    val channel_title: String,
    val description: String,
    val dislike_count: String,
    val duration: String,
    val like_count: String,
    val publishedAt: String,
    val thumbnail: String,
    val title: String,
    val video_id: String,
    val view_count: String
): Serializable
