/*
 * Holds four fixed integer codes, 0 through 3, telling whether a cache clear is needed for a cross
 * click, a source error, both or neither, and exposes each code through a getter on the single
 * INSTANCE.
 */
package com.lorretro.tubemusic.models;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class CacheClearCode {

    private static final int CACHE_CLEAR_NOT_NEEDED = 0;
    private static final int CACHE_CLEAR_NEEDED_FOR_CROSS_CLICK_ONLY = 1;
    private static final int CACHE_CLEAR_NEEDED_FOR_SOURCE_ERROR_ONLY = 2;
    /**
     * The combined case is 3, which equals 1 | 2, the two single-cause codes.
     */
    private static final int CACHE_CLEAR_NEEDED_FOR_CROSS_CLICK_AND_SOURCE_ERROR = 3;

    public static final int $stable = 0;

    public static final CacheClearCode INSTANCE = new CacheClearCode();

    private CacheClearCode() {
    }

    public final int getCACHE_CLEAR_NOT_NEEDED() {
        return CACHE_CLEAR_NOT_NEEDED;
    }

    public final int getCACHE_CLEAR_NEEDED_FOR_CROSS_CLICK_ONLY() {
        return CACHE_CLEAR_NEEDED_FOR_CROSS_CLICK_ONLY;
    }

    public final int getCACHE_CLEAR_NEEDED_FOR_SOURCE_ERROR_ONLY() {
        return CACHE_CLEAR_NEEDED_FOR_SOURCE_ERROR_ONLY;
    }

    public final int getCACHE_CLEAR_NEEDED_FOR_CROSS_CLICK_AND_SOURCE_ERROR() {
        return CACHE_CLEAR_NEEDED_FOR_CROSS_CLICK_AND_SOURCE_ERROR;
    }
}
