package app.theme;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

/**
 * Colors are stored as packed Compose Color longs, so equals, hashCode and toString go through the
 * Color helpers.
 */
public final class ColorPalette {

    public final long background0;
    public final long background1;
    public final long background2;
    public final long accent;
    public final long onAccent;

    public final long red;
    public final long blue;

    public final long text;
    public final long textSecondary;
    public final long textDisabled;

    public final boolean isDark;

    /**
     * Shorter form that fills in the fixed red and blue shared by every caller of this
     * constructor.
     */
    public ColorPalette(long background0, long background1, long background2, long accent, long onAccent, long text, long textSecondary, long textDisabled, boolean isDark) {
        this(background0, background1, background2, accent, onAccent, ColorKt.Color(0xFFBF4040L), ColorKt.Color(0xFF4472CFL), text, textSecondary, textDisabled, isDark);
    }

    public ColorPalette(long background0, long background1, long background2, long accent, long onAccent, long red, long blue, long text, long textSecondary, long textDisabled, boolean isDark) {
        this.background0 = background0;
        this.background1 = background1;
        this.background2 = background2;
        this.accent = accent;
        this.onAccent = onAccent;
        this.red = red;
        this.blue = blue;
        this.text = text;
        this.textSecondary = textSecondary;
        this.textDisabled = textDisabled;
        this.isDark = isDark;
    }

    /**
     * Each set bit in i keeps the original's field and ignores the matching argument. Bits 16, 32,
     * 64 and 1024 have no argument: when clear, onAccent, red and blue become 0 and isDark false.
     * Example: i = 3 keeps background0 and background1 and takes background2, accent and the three
     * text colors from the arguments.
     */
    public static ColorPalette copy(ColorPalette colorPalette, long background0, long background1, long background2, long accent, long text, long textSecondary, long textDisabled, int i) {
        long newBackground0;
        long newBackground1;
        long newBackground2;
        long newAccent;
        long newOnAccent;
        long newRed;
        long newBlue;
        long newText;
        long newTextSecondary;
        long newTextDisabled;
        boolean newIsDark;
        if ((i & 1) != 0) {
            newBackground0 = colorPalette.background0;
        } else {
            newBackground0 = background0;
        }
        if ((i & 2) != 0) {
            newBackground1 = colorPalette.background1;
        } else {
            newBackground1 = background1;
        }
        if ((i & 4) != 0) {
            newBackground2 = colorPalette.background2;
        } else {
            newBackground2 = background2;
        }
        if ((i & 8) != 0) {
            newAccent = colorPalette.accent;
        } else {
            newAccent = accent;
        }
        if ((i & 16) != 0) {
            newOnAccent = colorPalette.onAccent;
        } else {
            newOnAccent = 0;
        }
        if ((i & 32) != 0) {
            newRed = colorPalette.red;
        } else {
            newRed = 0;
        }
        if ((i & 64) != 0) {
            newBlue = colorPalette.blue;
        } else {
            newBlue = 0;
        }
        if ((i & 128) != 0) {
            newText = colorPalette.text;
        } else {
            newText = text;
        }
        if ((i & 256) != 0) {
            newTextSecondary = colorPalette.textSecondary;
        } else {
            newTextSecondary = textSecondary;
        }
        if ((i & 512) != 0) {
            newTextDisabled = colorPalette.textDisabled;
        } else {
            newTextDisabled = textDisabled;
        }
        if ((i & 1024) != 0) {
            newIsDark = colorPalette.isDark;
        } else {
            newIsDark = false;
        }
        ColorPalette original = colorPalette;
        // Throws NullPointerException on a null palette even when no bit read it.
        original.getClass();
        return new ColorPalette(newBackground0, newBackground1, newBackground2, newAccent, newOnAccent, newRed, newBlue, newText, newTextSecondary, newTextDisabled, newIsDark);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColorPalette)) {
            return false;
        }
        ColorPalette other = (ColorPalette) obj;
        if (!Color.equals_impl0(this.background0, other.background0)) {
            return false;
        }
        if (!Color.equals_impl0(this.background1, other.background1)) {
            return false;
        }
        if (!Color.equals_impl0(this.background2, other.background2)) {
            return false;
        }
        if (!Color.equals_impl0(this.accent, other.accent)) {
            return false;
        }
        if (!Color.equals_impl0(this.onAccent, other.onAccent)) {
            return false;
        }
        if (!Color.equals_impl0(this.red, other.red)) {
            return false;
        }
        if (!Color.equals_impl0(this.blue, other.blue)) {
            return false;
        }
        if (!Color.equals_impl0(this.text, other.text)) {
            return false;
        }
        if (!Color.equals_impl0(this.textSecondary, other.textSecondary)) {
            return false;
        }
        if (!Color.equals_impl0(this.textDisabled, other.textDisabled)) {
            return false;
        }
        // Every field takes part in equals, matching the fields folded into hashCode, so equal
        // palettes hash alike.
        if (this.isDark != other.isDark) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int upToAccent = androidx.compose.foundation.layout.d.b(this.accent, androidx.compose.foundation.layout.d.b(this.background2, androidx.compose.foundation.layout.d.b(this.background1, Color.hashCode_impl(this.background0) * 31, 31), 31), 31);
        int upToRed = androidx.compose.foundation.layout.d.b(this.red, androidx.compose.foundation.layout.d.b(this.onAccent, upToAccent, 31), 31);
        int result = androidx.compose.foundation.layout.d.b(this.textDisabled, androidx.compose.foundation.layout.d.b(this.textSecondary, androidx.compose.foundation.layout.d.b(this.text, androidx.compose.foundation.layout.d.b(this.blue, upToRed, 31), 31), 31), 31);
        // isDark adds exactly 1 when true, so two palettes differing only in isDark hash one
        // apart.
        if (this.isDark) {
            result += 1;
        }
        return result;
    }

    @Override
    public String toString() {
        return "ColorPalette(background0=" + Color.toString_impl(this.background0) + ", background1=" + Color.toString_impl(this.background1) + ", background2=" + Color.toString_impl(this.background2) + ", accent=" + Color.toString_impl(this.accent) + ", onAccent=" + Color.toString_impl(this.onAccent) + ", red=" + Color.toString_impl(this.red) + ", blue=" + Color.toString_impl(this.blue) + ", text=" + Color.toString_impl(this.text) + ", textSecondary=" + Color.toString_impl(this.textSecondary) + ", textDisabled=" + Color.toString_impl(this.textDisabled) + ", isDark=" + this.isDark + ")";
    }
}
