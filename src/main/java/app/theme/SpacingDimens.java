package app.theme;

import androidx.compose.ui.unit.Dp;

public abstract class SpacingDimens {

    public static final float SPACING_SMALL = Dp.constructor_impl(8);
    public static final float SPACING_IMAGE_BOTTOM;

    static {
        float large = 64;
        Dp.constructor_impl(large);
        Dp.constructor_impl(128);
        Dp.constructor_impl(6);
        Dp.constructor_impl(140);
        // Reuses the 64 held in large, so both stay in step if it changes.
        SPACING_IMAGE_BOTTOM = Dp.constructor_impl(large);
    }
}
