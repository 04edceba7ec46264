/*
 * Room entity holding one play per row; an id of 0 lets the database assign one on insert. songId
 * is indexed and tied to Song, so deleting a song deletes its plays.
 */
package com.lorretro.tubemusic.models

import androidx.compose.runtime.Immutable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * One play of a song: when it happened and for how long it played (ms).
 */
@Immutable
@Entity(
    foreignKeys = [
        ForeignKey(entity = Song::class, parentColumns = ["id"], childColumns = ["songId"], onDelete = ForeignKey.CASCADE),
    ],
)
data class Event(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(index = true) val songId: String,
    val timestamp: Long,
    val playTime: Long,
)
