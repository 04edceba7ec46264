/*
 * Room entity keyed by songId, so each song has at most one format row, and a second insert for
 * the same song conflicts with it. Every other field stays null when unknown, and the row is
 * removed together with its song.
 */
package com.lorretro.tubemusic.models

import androidx.compose.runtime.Immutable
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * The audio format a song was last streamed in, as the player request reported it (stats for
 * nerds).
 */
@Immutable
@Entity(
    foreignKeys = [
        ForeignKey(entity = Song::class, parentColumns = ["id"], childColumns = ["songId"], onDelete = ForeignKey.CASCADE),
    ],
)
data class Format(
    @PrimaryKey val songId: String,
    val itag: Int? = null,
    val mimeType: String? = null,
    val bitrate: Long? = null,
    val contentLength: Long? = null,
    val lastModified: Long? = null,
    val loudnessDb: Float? = null,
)
