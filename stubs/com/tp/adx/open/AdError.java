// Stand-in for the TradPlus ADX SDK's AdError (com.tp.adx.open); the TradPlus ADX SDK is not served by any registry.
package com.tp.adx.open;

public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
