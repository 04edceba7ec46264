// Stand-in for the TradPlus VAST module's VastVideoConfig (com.tp.vast); the TradPlus SDK is not served by any registry.
// Nothing is ever downloaded here, so every tracker list is empty and there is no media file.
package com.tp.vast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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

    public ArrayList<VastAbsoluteProgressTracker> getAbsoluteTrackers() {
        return new ArrayList<>();
    }

    public ArrayList<VastFractionalProgressTracker> getFractionalTrackers() {
        return new ArrayList<>();
    }

    public ArrayList<VastTracker> getCompleteTrackers() {
        return new ArrayList<>();
    }

    public ArrayList<VastTracker> getResumeTrackers() {
        return new ArrayList<>();
    }

    public ArrayList<VastTracker> getPauseTrackers() {
        return new ArrayList<>();
    }

    public ArrayList<VastTracker> getSkipTrackers() {
        return new ArrayList<>();
    }

    public Set<VastCompanionAdConfig> getVastCompanionAdConfigs() {
        return new HashSet<>();
    }

    public String getDiskMediaFileUrl() {
        return null;
    }
}
