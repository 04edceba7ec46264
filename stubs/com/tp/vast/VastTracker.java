// Stand-in for the TradPlus VAST module's VastTracker (com.tp.vast); the TradPlus ADX SDK is not served by any registry.
package com.tp.vast;

public class VastTracker {
    private final String content;

    public VastTracker(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
