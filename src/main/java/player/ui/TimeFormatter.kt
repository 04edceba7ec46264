/*
 * Whole seconds are formatted and fractions dropped: 187900 ms gives "03:07", and removing the
 * zero leaves "3:07"; "1:02:05" has no zero to remove.
 */
package player.ui

import android.text.format.DateUtils

/**
 * Formats a duration in milliseconds as m:ss or h:mm:ss, without a leading zero ("3:07").
 */
object TimeFormatter {
    @JvmStatic
    fun format(millis: Long): String = DateUtils.formatElapsedTime(millis / 1000).removePrefix("0")
}

fun formatDuration(millis: Long): String = TimeFormatter.format(millis)

val Long.durationTextFormatted: String
    get() = TimeFormatter.format(this)
