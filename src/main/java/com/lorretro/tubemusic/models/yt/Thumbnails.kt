/*
 * Requires all three non-null image variants: Default, Medium and High.
 */
package com.lorretro.tubemusic.models.yt

data class Thumbnails(
    val default: Default,
    val high: High,
    val medium: Medium
)
