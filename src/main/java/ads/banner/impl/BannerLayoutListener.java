/*
 * Acts on the first global layout of the banner and then unregisters itself. If the manager's c
 * returns true for bid t, it sends a show-end event and stops. Otherwise it starts impression
 * handling once, guarded by the manager's j flag.
 */
package ads.banner.impl;

import android.util.Log;
import android.view.ViewTreeObserver;

import com.tp.adx.sdk.InnerBannerMgr;
import com.tp.adx.sdk.util.InnerLog;
import com.tp.common.InnerImpressionUtils;

public final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final InnerBannerMgr bannerMgr;
    public final ViewTreeObserver observer;

    public BannerLayoutListener(InnerBannerMgr innerBannerMgr, ViewTreeObserver viewTreeObserver) {
        this.bannerMgr = innerBannerMgr;
        this.observer = viewTreeObserver;
    }

    @Override
    public final void onGlobalLayout() {
        ViewTreeObserver viewTreeObserver = this.observer;
        // An observer that is no longer alive cannot be used, so removal is skipped then. Removing
        // the listener keeps later layouts from repeating this work.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnGlobalLayoutListener(this);
        }
        InnerBannerMgr innerBannerMgr = this.bannerMgr;
        if (innerBannerMgr.c(innerBannerMgr.t)) {
            Log.v("InnerSDK", "adx banner time out");
            innerBannerMgr.s.sendShowEndAd(14);
            return;
        }
        InnerLog.d("adx banner " + innerBannerMgr.h.getWidth() + " height = " + innerBannerMgr.h.getHeight());
        // j lets the impression path start at most once per manager, even if another instance of
        // this listener fires.
        if (!innerBannerMgr.j) {
            innerBannerMgr.j = true;
            // With the default impression settings in payload r, u() is called right away.
            // Otherwise i is called, the same static method BannerViewabilityCheck calls when its
            // check has not yet passed.
            if (InnerImpressionUtils.isDefaultImpressionSetting(innerBannerMgr.r)) {
                innerBannerMgr.u();
            } else {
                InnerBannerMgr.i(innerBannerMgr, innerBannerMgr.h);
            }
        }
    }
}
