/*
 * Bundles the palette, typography and thumbnail shape that make up the app's look into one
 * immutable value, written by hand in data-class form. It has componentN functions for
 * destructuring, a copy with defaults, field-wise equals and hashCode, and the data-class toString
 * format. A static mask-based copy serves Java callers, and a Saver is offered for saveable state.
 */
package app.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.graphics.Shape

@Immutable
class Appearance(
    @JvmField val colorPalette: ColorPalette,
    @JvmField val typography: TextStyleHolder,
    @JvmField val thumbnailShape: Shape,
) {

    /**
     * component1 to component3 follow constructor order, so val (palette, type, shape) =
     * appearance works.
     */
    operator fun component1(): ColorPalette = colorPalette

    operator fun component2(): TextStyleHolder = typography

    operator fun component3(): Shape = thumbnailShape

    /**
     * Builds a new instance; fields not named are shared with this one by reference.
     */
    fun copy(
        colorPalette: ColorPalette = this.colorPalette,
        typography: TextStyleHolder = this.typography,
        thumbnailShape: Shape = this.thumbnailShape,
    ): Appearance = Appearance(colorPalette, typography, thumbnailShape)

    companion object {
        /**
         * A set mask bit keeps the existing field and ignores the argument: mask 5 keeps colorPalette
         * and thumbnailShape and takes only the given typography.
         */
        @JvmStatic
        fun copy(appearance: Appearance, colorPalette: ColorPalette?, typography: TextStyleHolder?, thumbnailShape: Shape?, mask: Int): Appearance {
            // The parameters are copied into vars so the mask checks below can overwrite them.
            var colorPalette = colorPalette
            var typography = typography
            var thumbnailShape = thumbnailShape
            // Bit 1 keeps colorPalette, bit 2 typography and bit 4 thumbnailShape. Mask 7 returns
            // an equal copy, and mask 0 takes all three arguments.
            if ((mask and 1) != 0) {
                colorPalette = appearance.colorPalette
            }
            if ((mask and 2) != 0) {
                typography = appearance.typography
            }
            if ((mask and 4) != 0) {
                thumbnailShape = appearance.thumbnailShape
            }
            // An argument whose bit is clear must be non-null. Mask 0 with a null typography
            // throws NullPointerException here.
            return Appearance(colorPalette!!, typography!!, thumbnailShape!!)
        }

        /**
         * Saves nothing: after recreation a saveable Appearance state is built again by its init.
         */
        @JvmField
        val saver: Saver<Appearance, Any> = Saver(save = { null }, restore = { null })
    }

    /**
     * Identity first, then each field in constructor order; these are the same three fields
     * hashCode combines.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Appearance) {
            return false
        }
        if (colorPalette != other.colorPalette) {
            return false
        }
        if (this.typography != other.typography) {
            return false
        }
        if (this.thumbnailShape != other.thumbnailShape) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines fields with factor 31: palette hash p, typography t and shape s give (p*31 +
        // t)*31 + s.
        val i = this.colorPalette.hashCode() * 31
        // Example: hashes p 1, t 2 and s 3 give (1*31 + 2)*31 + 3 = 1026. Int arithmetic wraps on
        // overflow.
        return this.thumbnailShape.hashCode() + (this.typography.hashCode() + i) * 31
    }

    /**
     * Uses each field's own toString, in data-class format.
     */
    override fun toString(): String {
        return "Appearance(colorPalette=" + this.colorPalette + ", typography=" + this.typography + ", thumbnailShape=" + this.thumbnailShape + ")"
    }
}
