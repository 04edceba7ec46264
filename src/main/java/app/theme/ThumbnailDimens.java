/*
 * Holds the thumbnail size, 54 dp, set once at class load.
 */
package app.theme;


public abstract class ThumbnailDimens {

    public static final float THUMBNAIL_SIZE;

    static {
        ComposeValues.dp(128);
        ComposeValues.dp(192);
        THUMBNAIL_SIZE = ComposeValues.dp(54);
    }
}
