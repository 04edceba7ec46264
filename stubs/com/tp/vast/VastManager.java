// Stand-in for the TradPlus VAST module's VastManager (com.tp.vast); the TradPlus ADX SDK is not served by any registry.
package com.tp.vast;

public class VastManager {
    public interface VastManagerListener {
        void onVastVideoConfigurationPrepared(VastVideoConfig vastVideoConfig);

        void onVastVideoDownloadStart();
    }

    public static String getVastNetworkMediaUrl(VastVideoConfig vastVideoConfig) {
        return null;
    }
}
