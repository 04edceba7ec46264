/*
 * Holds the app's ten theme colors and a dark flag as one immutable value with hand-written
 * data-class members. A shorter constructor fills the two fixed status colors, and an instance
 * copy takes named overrides. A static copy driven by a bit mask serves Java callers. equals
 * compares every field in declaration order, and hashCode folds the same fields with factor 31
 * through a shared step helper.
 */
package app.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Colors are stored as Compose Colors, so equals, hashCode and toString go through the Color
 * helpers.
 */
@Immutable
class ColorPalette(
    val background0: Color,
    val background1: Color,
    val background2: Color,
    val accent: Color,
    val onAccent: Color,

    val red: Color,
    val blue: Color,

    val text: Color,
    val textSecondary: Color,
    val textDisabled: Color,

    @JvmField val isDark: Boolean,
) {

    /**
     * Shorter form that fills in the fixed red and blue shared by every caller of this
     * constructor.
     */
    constructor(background0: Color, background1: Color, background2: Color, accent: Color, onAccent: Color, text: Color, textSecondary: Color, textDisabled: Color, isDark: Boolean) :
        this(background0, background1, background2, accent, onAccent, Color(0xFFBF4040L), Color(0xFF4472CFL), text, textSecondary, textDisabled, isDark)

    /**
     * Every field defaults to this palette's own, so copy(accent = c) changes only the accent;
     * ColorPalettes builds artwork palettes this way.
     */
    fun copy(
        background0: Color = this.background0,
        background1: Color = this.background1,
        background2: Color = this.background2,
        accent: Color = this.accent,
        onAccent: Color = this.onAccent,
        red: Color = this.red,
        blue: Color = this.blue,
        text: Color = this.text,
        textSecondary: Color = this.textSecondary,
        textDisabled: Color = this.textDisabled,
        isDark: Boolean = this.isDark,
    ): ColorPalette = ColorPalette(background0, background1, background2, accent, onAccent, red, blue, text, textSecondary, textDisabled, isDark)

    companion object {
        /**
         * Each set bit in mask keeps the original's field and ignores the matching argument. Bits 16, 32,
         * 64 and 1024 have no argument: when clear, onAccent, red and blue become 0 and isDark false.
         * Example: mask = 3 keeps background0 and background1 and takes background2, accent and the three
         * text colors from the arguments.
         */
        @JvmStatic
        fun copy(colorPalette: ColorPalette, background0: Color, background1: Color, background2: Color, accent: Color, text: Color, textSecondary: Color, textDisabled: Color, mask: Int): ColorPalette {
            // Each val is assigned exactly once in the if/else chain below, and Kotlin's
            // definite-assignment check rejects a missing branch.
            val newBackground0: Color
            val newBackground1: Color
            val newBackground2: Color
            val newAccent: Color
            val newOnAccent: Color
            val newRed: Color
            val newBlue: Color
            val newText: Color
            val newTextSecondary: Color
            val newTextDisabled: Color
            val newIsDark: Boolean
            // Bits follow constructor order: 1 background0, 2 background1, 4 background2, 8
            // accent, 16 onAccent, 32 red, 64 blue, 128 text, 256 textSecondary, 512 textDisabled,
            // 1024 isDark. Mask 2047 sets them all and returns a palette equal to the original.
            if ((mask and 1) != 0) {
                newBackground0 = colorPalette.background0
            } else {
                newBackground0 = background0
            }
            if ((mask and 2) != 0) {
                newBackground1 = colorPalette.background1
            } else {
                newBackground1 = background1
            }
            if ((mask and 4) != 0) {
                newBackground2 = colorPalette.background2
            } else {
                newBackground2 = background2
            }
            if ((mask and 8) != 0) {
                newAccent = colorPalette.accent
            } else {
                newAccent = accent
            }
            // onAccent, red and blue take Color(0UL) when their bit is clear. Mask 15 keeps the
            // backgrounds and accent, takes the text arguments, and leaves these three at
            // Color(0UL).
            if ((mask and 16) != 0) {
                newOnAccent = colorPalette.onAccent
            } else {
                newOnAccent = Color(0UL)
            }
            if ((mask and 32) != 0) {
                newRed = colorPalette.red
            } else {
                newRed = Color(0UL)
            }
            if ((mask and 64) != 0) {
                newBlue = colorPalette.blue
            } else {
                newBlue = Color(0UL)
            }
            if ((mask and 128) != 0) {
                newText = colorPalette.text
            } else {
                newText = text
            }
            if ((mask and 256) != 0) {
                newTextSecondary = colorPalette.textSecondary
            } else {
                newTextSecondary = textSecondary
            }
            if ((mask and 512) != 0) {
                newTextDisabled = colorPalette.textDisabled
            } else {
                newTextDisabled = textDisabled
            }
            // With bit 1024 clear the result is never dark, whatever the original's isDark.
            if ((mask and 1024) != 0) {
                newIsDark = colorPalette.isDark
            } else {
                newIsDark = false
            }
            // Arguments go in primary-constructor order, with red and blue in the sixth and
            // seventh places.
            return ColorPalette(newBackground0, newBackground1, newBackground2, newAccent, newOnAccent, newRed, newBlue, newText, newTextSecondary, newTextDisabled, newIsDark)
        }

        // One step of the data-class hash: the accumulator plus the color's hash, times factor.
        private fun hashStep(color: Color, acc: Int, factor: Int): Int {
            // Example: acc 31, a color hashing to 5 and factor 31 give (31 + 5)*31 = 1116.
            return (acc + color.hashCode()) * factor
        }
    }

    /**
     * Identity first, then field by field, returning false at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ColorPalette) {
            return false
        }
        if (this.background0 != other.background0) {
            return false
        }
        if (this.background1 != other.background1) {
            return false
        }
        if (this.background2 != other.background2) {
            return false
        }
        if (this.accent != other.accent) {
            return false
        }
        if (this.onAccent != other.onAccent) {
            return false
        }
        if (this.red != other.red) {
            return false
        }
        if (this.blue != other.blue) {
            return false
        }
        if (this.text != other.text) {
            return false
        }
        if (this.textSecondary != other.textSecondary) {
            return false
        }
        if (this.textDisabled != other.textDisabled) {
            return false
        }
        // Every field takes part in equals, matching the fields folded into hashCode, so equal
        // palettes hash alike.
        if (this.isDark != other.isDark) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The fold starts from background0*31. Each step adds the next color's hash and multiplies
        // by 31, through background1, background2 and accent.
        val upToAccent = hashStep(this.accent, hashStep(this.background2, hashStep(this.background1, this.background0.hashCode() * 31, 31), 31), 31)
        // onAccent and red continue the fold in constructor order.
        val upToRed = hashStep(this.red, hashStep(this.onAccent, upToAccent, 31), 31)
        // Then come blue, text, textSecondary and textDisabled, giving (...((b0*31 + b1)*31 + ...)
        // + textDisabled)*31. If every color hashed to 0, the result would be 0, or 1 for a dark
        // palette.
        var result = hashStep(this.textDisabled, hashStep(this.textSecondary, hashStep(this.text, hashStep(this.blue, upToRed, 31), 31), 31), 31)
        // isDark adds exactly 1 when true, so two palettes differing only in isDark hash one
        // apart.
        if (this.isDark) {
            result += 1
        }
        return result
    }

    /**
     * Lists all eleven fields in constructor order, each color through Color's own toString.
     */
    override fun toString(): String {
        return "ColorPalette(background0=" + this.background0 + ", background1=" + this.background1 + ", background2=" + this.background2 + ", accent=" + this.accent + ", onAccent=" + this.onAccent + ", red=" + this.red + ", blue=" + this.blue + ", text=" + this.text + ", textSecondary=" + this.textSecondary + ", textDisabled=" + this.textDisabled + ", isDark=" + this.isDark + ")"
    }
}
