// Stand-in for Unity Ads' BiddingBaseManager (com.unity3d.services.ads.gmascar.managers); Unity Ads is not served by any registry.
package com.unity3d.services.ads.gmascar.managers;

public class BiddingBaseManager {
    public static void a(BiddingBaseManager manager) {
    }
}
