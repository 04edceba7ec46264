package com.lorretro.tubemusic.models

import androidx.compose.runtime.Immutable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An artist of a song; id is the artist's channel id.
 */
@Immutable
@Entity
data class Artist(
    @PrimaryKey val id: String,
    val name: String?,
)
