// Stand-in for the TradPlus VAST module's VastFractionalProgressTracker (com.tp.vast); the TradPlus SDK is not served by any registry.
package com.tp.vast;

public class VastFractionalProgressTracker extends VastTracker {
    private final float trackingFraction;

    public VastFractionalProgressTracker(String content, float trackingFraction) {
        super(content);
        this.trackingFraction = trackingFraction;
    }

    public float getTrackingFraction() {
        return trackingFraction;
    }
}
