/*
 * Holds two integer counts: results per page and total results.
 */
package com.lorretro.tubemusic.models.yt

data class PageInfo(
    val resultsPerPage: Int,
    val totalResults: Int
)
