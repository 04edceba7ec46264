// Stand-in for the TradPlus SDK's splash countdown controller (com.tp.ads.c0); the TradPlus ADX SDK is not served by any registry.
package com.tp.ads;

public class c0 {
    public boolean l;
    public b0 i;
}
