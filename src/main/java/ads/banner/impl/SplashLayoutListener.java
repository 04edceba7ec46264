/*
 * One-shot layout listener that starts impression tracking for a splash ad. It removes itself
 * first, so later layouts do not repeat the work, then aborts with code 900 when c reports true.
 * Otherwise, on the first showing only, it marks the manager as showing. It then either records
 * the impression at once under the default setting or passes the container to e.
 */
package ads.banner.impl;

import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.tp.adx.sdk.InnerSplashMgr;
import com.tp.common.InnerImpressionUtils;

public final class SplashLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final InnerSplashMgr splashManager;
    public final ViewTreeObserver observer;
    public final ViewGroup container;

    public SplashLayoutListener(InnerSplashMgr innerSplashMgr, ViewTreeObserver viewTreeObserver, ViewGroup viewGroup) {
        this.splashManager = innerSplashMgr;
        this.observer = viewTreeObserver;
        this.container = viewGroup;
    }

    @Override
    public final void onGlobalLayout() {
        if (this.observer.isAlive()) {
            this.observer.removeOnGlobalLayoutListener(this);
        }
        if (this.splashManager.c(this.splashManager.o)) {
            Log.v("InnerSDK", "adx native time out");
            this.splashManager.m("900");
            return;
        }
        Log.i("InnerSDK", "mIsShowing = " + this.splashManager.x);
        if (!this.splashManager.x) {
            this.splashManager.x = true;
            if (InnerImpressionUtils.isDefaultImpressionSetting(this.splashManager.m)) {
                this.splashManager.y = this.container;
                this.splashManager.l();
                return;
            }
            this.splashManager.e(this.container);
        }
    }
}
