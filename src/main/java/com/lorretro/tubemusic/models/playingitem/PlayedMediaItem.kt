/*
 * Room entity for table "playedmediadata"; pid is the generated key, and the string id is uniquely
 * indexed.
 */
package com.lorretro.tubemusic.models.playingitem

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Title, credits, duration, thumbnail and both sort values are mutable; randomSortValue starts at
 * zero.
 */
@Entity(indices = [Index(unique = true, value = ["id"])], tableName = "playedmediadata")
data class PlayedMediaItem(
    @PrimaryKey(autoGenerate = true)
    var pid: Int? = null,
    val id: String,
    var title: String,
    var artistsText: String? = null,
    var durationText: String?,
    var thumbnailUrl: String?,
    var sortCredit: Int,
    var randomSortValue: Int = 0,
)
