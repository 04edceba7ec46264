/*
 * Pairs the etag, id and kind strings with one nested, non-null Snippet value.
 */
package com.lorretro.tubemusic.models.yt

data class Item(
    val etag: String,
    val id: String,
    val kind: String,
    val snippet: Snippet
)
