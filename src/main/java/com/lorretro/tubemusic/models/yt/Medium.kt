/*
 * One image's height, width and URL; Thumbnails holds it alongside Default and High.
 */
package com.lorretro.tubemusic.models.yt

data class Medium(
    val height: Int,
    val url: String,
    val width: Int
)
