// Stand-in for the TradPlus SDK's banner web-view callback (com.tp.ads.r, named r_2 by its callers); the TradPlus ADX SDK is not served by any registry.
package com.tp.ads;

public interface r_2 {
    void a();

    void b();

    void c();

    void a(String url);
}
