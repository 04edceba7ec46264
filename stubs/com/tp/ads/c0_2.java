// Stand-in for the TradPlus SDK's splash countdown controller (com.tp.ads.c0, named c0_2 by its callers); the TradPlus ADX SDK is not served by any registry.
package com.tp.ads;

public class c0_2 {
    public boolean l;
    public b0_2 i;
}
