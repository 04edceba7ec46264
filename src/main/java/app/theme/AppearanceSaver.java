package app.theme;

import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.text.PlatformParagraphStyle;
import androidx.compose.ui.text.PlatformTextStyle;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;

import d8.d0_2;
import d8.r_2;

import java.util.List;

public abstract class AppearanceSaver implements Saver {

    // Saves the text color, whether the default font family is used and the font padding flag.
    public static List save(SaverScope scope, TextStyleHolder typography) {
        d0_2.s(scope, "<this>");
        d0_2.s(typography, "value");
        // Entries are positional: 0 color, 1 font-family flag, 2 font padding; a restorer must
        // read the same order.
        Object[] values = new Object[3];
        TextStyle style = typography.style;
        // Color is the packed long, boxed for saving.
        Long color = style.getColor_0d7_KjU();
        // Stays false when the style has no platform style or paragraph style.
        boolean includeFontPadding = false;
        values[0] = color;
        values[1] = d0_2.j(style.getFontFamily(), FontFamily.Companion.getDefault());
        PlatformTextStyle platformStyle = style.getPlatformStyle();
        if (platformStyle != null) {
            PlatformParagraphStyle paragraphStyle = platformStyle.getParagraphStyle();
            if (paragraphStyle != null) {
                includeFontPadding = paragraphStyle.getIncludeFontPadding();
            }
        }
        values[2] = includeFontPadding;
        return r_2.Y(values);
    }
}
