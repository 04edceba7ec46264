/*
 * Only each constant's position in this list decides its size, so reordering or inserting
 * constants changes what every stored name means.
 */
package n6;

/**
 * The choices of the "coilDiskCacheMaxSize" setting, stored by name. AdHelper.getImageLoader maps
 * them by ordinal to 128, 256, 512, 1024 and 2048 MB; b is the default.
 */
public enum DiskCacheSize {
    a,
    b,
    c,
    d,
    e
}
