/*
 * Holds one response: its items, paging info, and an optional restriction code and message.
 */
package com.lorretro.tubemusic.models.yt

data class YtResponse(
    val etag: String,
    val items: List<Item>,
    val kind: String,
    val pageInfo: PageInfo,
    val restrictionCode: Int?,
    val restrictionMessage: String?
)
