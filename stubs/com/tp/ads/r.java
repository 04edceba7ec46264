// Stand-in for the TradPlus SDK's banner web-view callback (com.tp.ads.r); the TradPlus ADX SDK is not served by any registry.
package com.tp.ads;

public interface r {
    void a();

    void b();

    void c();

    void a(String url);
}
