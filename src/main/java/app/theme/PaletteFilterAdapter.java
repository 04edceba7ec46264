/*
 * Adapts a Kotlin two-argument function to a Palette filter: each colour's RGB value and HSL array
 * go to the predicate, whose result decides whether it is allowed.
 */
package app.theme;

import androidx.palette.graphics.Palette;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;


public final class PaletteFilterAdapter implements Palette.Filter {
    public final Function2<Integer, float[], Boolean> predicate;

    public PaletteFilterAdapter(Function2<Integer, float[], Boolean> predicate) {
        this.predicate = predicate;
    }

    @Override
    public final boolean isAllowed(int rgb, float[] hsl) {
        // A null HSL array throws here, before the predicate runs.
        Intrinsics.checkNotNullParameter(hsl, "p1");
        return predicate.invoke(rgb, hsl);
    }
}
