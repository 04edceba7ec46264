package com.lorretro.tubemusic.models

/**
 * One page of the home feed from the app's server. Not a Room entity; has_more alone can be
 * reassigned after construction, and video_data grows as later pages are merged in.
 */
data class HomeVideoDataResponse(
    val channel_id: String,
    var has_more: Boolean,
    val total_data_count: Int,
    val video_data: MutableList<VideoData>
)
