package app.theme;

import androidx.compose.ui.unit.Dp;

public abstract class ThumbnailDimens {

    public static final float THUMBNAIL_SIZE;

    static {
        Dp.constructor_impl(128);
        Dp.constructor_impl(192);
        // Stored as the raw float of a Dp value: 54 dp.
        THUMBNAIL_SIZE = Dp.constructor_impl(54);
    }
}
