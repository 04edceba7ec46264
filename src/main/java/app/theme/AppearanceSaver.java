/*
 * Turns a text style holder into a three-element list for Compose state saving, so only these
 * three values are kept, not the whole style.
 */
package app.theme;

import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.text.PlatformParagraphStyle;
import androidx.compose.ui.text.PlatformTextStyle;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class AppearanceSaver implements Saver {

    // Saves the text color, whether the default font family is used and the font padding flag.
    public static List save(SaverScope scope, TextStyleHolder typography) {
        Intrinsics.checkNotNullParameter(scope, "<this>");
        Intrinsics.checkNotNullParameter(typography, "value");
        Object[] values = new Object[3];
        TextStyle style = typography.style;
        Long color = ComposeValues.colorOf(style);
        boolean includeFontPadding = false;
        values[0] = color;
        // True only when the family equals FontFamily.Default; a null or any other family saves
        // false, so which family it was is not kept.
        values[1] = Intrinsics.areEqual(style.getFontFamily(), FontFamily.Companion.getDefault());
        PlatformTextStyle platformStyle = style.getPlatformStyle();
        // With no platform style or no paragraph style the flag stays false, the same as an
        // explicit false.
        if (platformStyle != null) {
            PlatformParagraphStyle paragraphStyle = platformStyle.getParagraphStyle();
            if (paragraphStyle != null) {
                includeFontPadding = paragraphStyle.getIncludeFontPadding();
            }
        }
        values[2] = includeFontPadding;
        // The list keeps the order colour, default-font flag, padding flag, at positions 0 to 2.
        return ArraysKt.asList(values);
    }
}
