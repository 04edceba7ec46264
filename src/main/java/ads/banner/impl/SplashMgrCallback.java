/*
 * Gives b0 callbacks a reference back to their InnerSplashMgr, which SplashPlayerListener reaches
 * by casting.
 */
package ads.banner.impl;

import com.tp.ads.b0;
import com.tp.adx.sdk.InnerSplashMgr;

public final class SplashMgrCallback implements b0 {
    public final InnerSplashMgr splashManager;

    public SplashMgrCallback(InnerSplashMgr innerSplashMgr) {
        this.splashManager = innerSplashMgr;
    }
}
