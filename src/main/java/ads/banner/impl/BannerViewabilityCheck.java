/*
 * Runs one visibility check on the banner and counts passing checks in the manager's C field until
 * enough have passed.
 */
package ads.banner.impl;

import android.view.ViewGroup;

import com.tp.adx.sdk.InnerBannerMgr;
import com.tp.common.InnerImpressionUtils;

public final class BannerViewabilityCheck implements Runnable {
    public final InnerBannerMgr bannerMgr;
    public final ViewGroup container;

    public BannerViewabilityCheck(InnerBannerMgr innerBannerMgr, ViewGroup viewGroup) {
        this.bannerMgr = innerBannerMgr;
        this.container = viewGroup;
    }

    @Override
    public final void run() {
        InnerBannerMgr innerBannerMgr = this.bannerMgr;
        // The check fails when payload r requires visibility and the static o returns false for h
        // and bid t.
        boolean hidden = InnerImpressionUtils.needViewVisible(innerBannerMgr.r) && !InnerBannerMgr.o(innerBannerMgr.h, innerBannerMgr.t);
        ViewGroup viewGroup = this.container;
        // A pass also needs isCover to return false for h, using the bid's width and height.
        if (!hidden && !InnerImpressionUtils.isCover(innerBannerMgr.h, innerBannerMgr.r, innerBannerMgr.t.getW(), innerBannerMgr.t.getH())) {
            int count = innerBannerMgr.C + 1;
            innerBannerMgr.C = count;
            // Once C reaches the valid count from r, u() is called. With a count of 3, the first
            // two passing runs call i and the third calls u(). Failing runs call i without
            // touching C.
            if (count >= InnerImpressionUtils.getValidCount(innerBannerMgr.r)) {
                innerBannerMgr.u();
                return;
            }
            InnerBannerMgr.i(innerBannerMgr, viewGroup);
            return;
        }
        InnerBannerMgr.i(innerBannerMgr, viewGroup);
    }
}
