// Stand-in for the TradPlus SDK's TPAdInfo (com.tradplus.ads.base.bean); the SDK is not served by any registry.
package com.tradplus.ads.base.bean;

public class TPAdInfo {
}
