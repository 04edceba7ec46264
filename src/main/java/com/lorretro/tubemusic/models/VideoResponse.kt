/*
 * Groups a channel's videos with a total count and a mutable has_more flag.
 */
package com.lorretro.tubemusic.models

data class VideoResponse(
    val channel_id: String,
    var has_more: Boolean,
    val total_data_count: Int,
    val video_data: MutableList<VideoData>
)
