package com.lorretro.tubemusic.models

import androidx.compose.runtime.Immutable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An album a song belongs to; id is its browse id.
 */
@Immutable
@Entity
data class Album(
    @PrimaryKey val id: String,
    val title: String?,
)
