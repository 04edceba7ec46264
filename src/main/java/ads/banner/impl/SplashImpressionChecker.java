/*
 * Decides whether a shown splash ad has met its impression rule. It takes the ad image size,
 * preferring asset 201 over 203, and checks the container against the impression settings. If the
 * view must be visible but is not, or is judged covered, the container goes to the manager's e.
 * Otherwise one valid check is counted, and once the count reaches the configured number, the
 * container is recorded and l is called.
 */
package ads.banner.impl;

import android.view.ViewGroup;

import com.tp.adx.sdk.InnerSplashMgr;
import com.tp.adx.sdk.bean.TPNativeInfo;
import com.tp.common.InnerImpressionUtils;

import java.util.ArrayList;

public final class SplashImpressionChecker implements Runnable {
    public final InnerSplashMgr splashManager;
    public final ViewGroup container;

    public SplashImpressionChecker(InnerSplashMgr innerSplashMgr, ViewGroup viewGroup) {
        this.splashManager = innerSplashMgr;
        this.container = viewGroup;
    }

    @Override
    public final void run() {
        InnerSplashMgr innerSplashMgr = this.splashManager;
        TPNativeInfo.Asset.Img img = null;
        TPNativeInfo nativeInfo = innerSplashMgr.q;
        if (nativeInfo != null) {
            ArrayList<TPNativeInfo.Asset> assets = nativeInfo.getAssets();
            // Prefer the asset with id 201, fall back to id 203
            for (TPNativeInfo.Asset asset : assets) {
                if (201 == asset.getId() && asset.getImg() != null) {
                    img = asset.getImg();
                    break;
                }
            }
            if (img == null) {
                for (TPNativeInfo.Asset asset : assets) {
                    if (203 == asset.getId() && asset.getImg() != null) {
                        img = asset.getImg();
                        break;
                    }
                }
            }
        }
        boolean needViewVisible = InnerImpressionUtils.needViewVisible(innerSplashMgr.m);
        ViewGroup viewGroup = this.container;
        if (needViewVisible && !InnerSplashMgr.j(viewGroup)
                || InnerImpressionUtils.isCover(viewGroup, innerSplashMgr.m, img == null ? 0 : img.getW(), img != null ? img.getH() : 0)) {
            innerSplashMgr.e(viewGroup);
            return;
        }
        // Count valid checks until the configured threshold is reached
        if (++innerSplashMgr.z >= InnerImpressionUtils.getValidCount(innerSplashMgr.m)) {
            innerSplashMgr.y = viewGroup;
            innerSplashMgr.l();
            return;
        }
        // Below the threshold, the container goes to e as a failed check does, but the counter
        // keeps its increment for the next run.
        innerSplashMgr.e(viewGroup);
    }
}
