/*
 * Spacing constants in dp, computed once when the class loads.
 */
package app.theme;


public abstract class SpacingDimens {

    public static final float SPACING_SMALL = ComposeValues.dp(8);
    public static final float SPACING_LARGE;
    public static final float SPACING_IMAGE_BOTTOM;

    static {
        // Large and image-bottom spacing both come from this 64 value.
        float large = 64;
        SPACING_LARGE = ComposeValues.dp(large);
        ComposeValues.dp(128);
        ComposeValues.dp(6);
        ComposeValues.dp(140);
        SPACING_IMAGE_BOTTOM = ComposeValues.dp(large);
    }
}
