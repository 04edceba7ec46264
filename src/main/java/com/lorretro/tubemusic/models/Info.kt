package com.lorretro.tubemusic.models

import androidx.compose.runtime.Immutable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A name kept for an id (a song, album or artist id).
 */
@Immutable
@Entity
data class Info(
    @PrimaryKey val id: String,
    val name: String?,
)
