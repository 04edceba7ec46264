// Stand-in for Unity Ads' UnityAdsImplementation (com.unity3d.services.ads); Unity Ads is not served by any registry.
// It fetches no token.
package com.unity3d.services.ads;

import com.unity3d.ads.IUnityAdsTokenListener;

public class UnityAdsImplementation {
    public static void a(IUnityAdsTokenListener listener) {
    }
}
