/*
 * Holds height, width and URL, the same shape as Default and Medium.
 */
package com.lorretro.tubemusic.models.yt

data class High(
    val height: Int,
    val url: String,
    val width: Int
)
