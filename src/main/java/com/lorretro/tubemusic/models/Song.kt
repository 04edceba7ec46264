package com.lorretro.tubemusic.models

import androidx.compose.runtime.Immutable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A playable song; id is the YouTube video id.
 */
@Immutable
@Entity
data class Song(
    @PrimaryKey val id: String,
    val title: String,
    val artistsText: String? = null,
    val durationText: String?,
    val thumbnailUrl: String?,
    val streamUrl: String? = null,
    val durationSeconds: Long? = null,
    val likedAt: Long? = null,
) {
    // Liked songs carry the time they were liked.
    fun toggleLike(): Song = copy(likedAt = if (likedAt == null) System.currentTimeMillis() else null)
}
