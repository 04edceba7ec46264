// Stand-in for Unity Ads' BannerView (com.unity3d.services.banners); Unity Ads is not served by any registry.
// It loads no banner.
package com.unity3d.services.banners;

public class BannerView {
    public static void a(BannerView view) {
    }
}
