/*
 * Theme setting enums. ThumbnailRoundness turns its radius, in dp, into a Compose shape.
 */
package app.enums

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

// Theme settings, stored by name under "colorPaletteMode", "colorPaletteName" and
// "thumbnailRoundness".

enum class PaletteMode {
    Light,
    Dark,
    System,
}

enum class PaletteName {
    // The fixed light/dark palette.
    Default,

    // Colors taken from the artwork of the playing song.
    Dynamic,
}

enum class ThumbnailRoundness(private val radius: Int) {
    None(0),
    Light(2),
    Medium(8),
    Heavy(16);

    /**
     * A radius of 0 gives RectangleShape. Any other radius gives rounded corners, so Medium gives
     * RoundedCornerShape(8.dp).
     */
    fun shape(): Shape = if (radius == 0) RectangleShape else RoundedCornerShape(radius.dp)
}
