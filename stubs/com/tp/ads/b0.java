// Stand-in for the TradPlus SDK's splash controller callback (com.tp.ads.b0); the TradPlus ADX SDK is not served by any registry.
package com.tp.ads;

public interface b0 {
}
