// Stand-in for the TradPlus ADX SDK's TPInnerNativeAd (com.tp.adx.open); the TradPlus ADX SDK is not served by any registry.
package com.tp.adx.open;

import com.tp.vast.VastVideoConfig;

public class TPInnerNativeAd {
    private VastVideoConfig vastVideoConfig;

    public VastVideoConfig getVastVideoConfig() {
        return vastVideoConfig;
    }

    public void setVastVideoConfig(VastVideoConfig vastVideoConfig) {
        this.vastVideoConfig = vastVideoConfig;
    }
}
