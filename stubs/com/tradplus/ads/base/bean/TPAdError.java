// Stand-in for the TradPlus SDK's TPAdError (com.tradplus.ads.base.bean); the SDK is not served by any registry.
package com.tradplus.ads.base.bean;

public class TPAdError {
    private final String errorMsg;

    public TPAdError(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
