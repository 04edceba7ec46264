/*
 * Immutable record of one restricted video: a non-null videoId, an integer restrictionCode and an
 * optional restrictionMessage, all set once in the constructor and read through getters.
 */
package com.lorretro.tubemusic.models;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.Intrinsics;

@StabilityInferred(parameters = 0)
public final class RestrictedItem {
    public static final int $stable = 0;
    private final int restrictionCode;
    private final String restrictionMessage;
    private final String videoId;

    /**
     * A null videoId throws at once, while restrictionMessage may be null.
     */
    public RestrictedItem(String videoId, int restrictionCode, String restrictionMessage) {
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        this.videoId = videoId;
        this.restrictionCode = restrictionCode;
        this.restrictionMessage = restrictionMessage;
    }

    public final int getRestrictionCode() {
        return this.restrictionCode;
    }

    public final String getRestrictionMessage() {
        return this.restrictionMessage;
    }

    public final String getVideoId() {
        return this.videoId;
    }
}
