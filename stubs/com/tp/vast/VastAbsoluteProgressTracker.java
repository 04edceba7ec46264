// Stand-in for the TradPlus VAST module's VastAbsoluteProgressTracker (com.tp.vast); the TradPlus SDK is not served by any registry.
package com.tp.vast;

public class VastAbsoluteProgressTracker extends VastTracker {
    public VastAbsoluteProgressTracker(String content) {
        super(content);
    }
}
