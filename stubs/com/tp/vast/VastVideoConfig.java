// Stand-in for the TradPlus VAST module's VastVideoConfig (com.tp.vast); the TradPlus ADX SDK is not served by any registry.
// Nothing is ever downloaded here, so every list is empty and there is no media file.
package com.tp.vast;

import java.util.ArrayList;
import java.util.List;

public class VastVideoConfig {
    public List<VastTracker> getErrorTrackers() {
        return new ArrayList<>();
    }

    public List<VastTracker> getImpressionTrackers() {
        return new ArrayList<>();
    }

    public List<VastTracker> getClickTrackers() {
        return new ArrayList<>();
    }

    public String getDiskMediaFileUrl() {
        return null;
    }
}
