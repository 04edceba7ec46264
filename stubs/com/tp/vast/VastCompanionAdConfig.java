// Stand-in for the TradPlus VAST module's VastCompanionAdConfig (com.tp.vast); the TradPlus SDK is not served by any registry.
package com.tp.vast;

import java.util.ArrayList;
import java.util.List;

public class VastCompanionAdConfig {
    public List<VastTracker> getClickTrackers() {
        return new ArrayList<>();
    }

    public List<VastTracker> getCreativeViewTrackers() {
        return new ArrayList<>();
    }
}
