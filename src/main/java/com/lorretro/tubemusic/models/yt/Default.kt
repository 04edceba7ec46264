/*
 * Immutable value holding one image's pixel height, width and URL string.
 */
package com.lorretro.tubemusic.models.yt

data class Default(
    val height: Int,
    val url: String,
    val width: Int
)
