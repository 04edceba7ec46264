/*
 * Lists two color spaces: sRGB and Display P3.
 */
package app.imageload;

public enum ColorSpace {
    SRGB,
    DISPLAY_P3;
}
