// Stand-in for Unity Ads' IUnityAdsTokenListener (com.unity3d.ads); Unity Ads is not served by any registry.
package com.unity3d.ads;

public interface IUnityAdsTokenListener {
}
