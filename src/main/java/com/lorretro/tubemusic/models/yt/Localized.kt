/*
 * Immutable pair of a title and description string, nested inside Snippet.
 */
package com.lorretro.tubemusic.models.yt

data class Localized(
    val description: String,
    val title: String
)
