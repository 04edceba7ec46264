/*
 * Handles taps on banner buttons for an InnerBannerMgr, with the behaviour chosen by the action
 * code fixed at construction.
 */
package ads.banner.impl;

import android.view.View;

import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.InnerBannerMgr;
import com.tp.adx.sdk.util.JumpUtils;

public final class BannerClickListener implements View.OnClickListener {
    /**
     * Action 0 closes the banner, and every other value opens the privacy URL.
     */
    public final int buttonAction;
    public final InnerBannerMgr bannerMgr;

    public BannerClickListener(InnerBannerMgr innerBannerMgr, int buttonAction) {
        this.buttonAction = buttonAction;
        this.bannerMgr = innerBannerMgr;
    }

    @Override
    public final void onClick(View view) {
        int action = this.buttonAction;
        InnerBannerMgr innerBannerMgr = this.bannerMgr;
        switch (action) {
            case 0:
                // The listener in e is told first, while h still holds its child views, and only
                // then are they removed.
                TPInnerAdListener listener = innerBannerMgr.e;
                if (listener != null) {
                    listener.onAdClosed();
                }
                innerBannerMgr.h.removeAllViews();
                return;
            case 1:
                // Opens the URL from JumpUtils.getJumpPrivacyUrl through the manager's n, passing
                // an empty string and the manager's b field.
                innerBannerMgr.n(view.getContext(), JumpUtils.getJumpPrivacyUrl(view.getContext()), "", innerBannerMgr.b);
                return;
            default:
                innerBannerMgr.n(view.getContext(), JumpUtils.getJumpPrivacyUrl(view.getContext()), "", innerBannerMgr.b);
                return;
        }
    }
}
