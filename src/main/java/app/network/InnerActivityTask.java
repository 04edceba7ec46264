/*
 * Runnable whose kind selects one of several InnerActivity jobs. Kind 0 builds a measurement ad
 * session from the first viewability vendor of d and stores the results in M, N and O. It uses
 * HTML_DISPLAY when v is set; otherwise it uses VIDEO or NATIVE_DISPLAY, depending on whether d
 * has a disk media file. Kind 1 posts work to the main thread, and kind 2 counts runs toward a
 * valid count before calling g(). Kind 3 calls N.n(), and any other kind reveals i and j.
 */
package app.network;

import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.p_2;
import com.tp.ads.adx.utils.AdSessionUtil;
import com.tp.adx.sdk.common.GlobalInner;
import com.tp.adx.sdk.common.InnerTaskManager;
import com.tp.adx.sdk.ui.InnerActivity;
import com.tp.common.InnerImpressionUtils;
import com.tp.vast.VastVideoConfig;
import com.tp.vast.ViewabilityVendor;

import java.net.URL;
import java.util.Iterator;
import java.util.Set;

public final class InnerActivityTask implements Runnable {
    public final int kind;
    public final InnerActivity activity;

    public InnerActivityTask(InnerActivity innerActivity, int i) {
        this.kind = i;
        this.activity = innerActivity;
    }

    @Override
    public final void run() {
        boolean z;
        int i = this.kind;
        InnerActivity innerActivity = this.activity;
        switch (i) {
            case 0:
                try {
                    String str = null;
                    String str2 = null;
                    URL url = null;
                    // A null d throws here, and the catch below logs it as a setup failure.
                    Set<ViewabilityVendor> viewabilityVendors = innerActivity.d.getViewabilityVendors();
                    if (viewabilityVendors != null) {
                        Iterator<ViewabilityVendor> iterator = viewabilityVendors.iterator();
                        // Only the first viewability vendor is used
                        if (iterator.hasNext()) {
                            ViewabilityVendor viewabilityVendor = iterator.next();
                            str = viewabilityVendor.getVendorKey();
                            str2 = viewabilityVendor.getVerificationParameters();
                            url = viewabilityVendor.getJavascriptResourceUrl();
                        }
                    }
                    if (!innerActivity.v) {
                        String str3 = null;
                        VastVideoConfig vastVideoConfig = innerActivity.d;
                        // z is true only when d has a non-empty getDiskMediaFileUrl(); it selects
                        // VIDEO over NATIVE_DISPLAY and enables the media-view and p(...) steps
                        // below.
                        z = (vastVideoConfig == null || TextUtils.isEmpty(vastVideoConfig.getDiskMediaFileUrl())) ? false : true;
                        innerActivity.M = AdSessionUtil.getNativeAdSession(GlobalInner.getInstance().getContext(), url, str2, str, str3, z ? h5.d.VIDEO : h5.d.NATIVE_DISPLAY);
                        // When no session is returned, nothing else is set up, and N and O keep
                        // whatever values they had before.
                        if (innerActivity.M == null) {
                            return;
                        }
                        innerActivity.N = u4.c_2.j(innerActivity.M);
                        innerActivity.O = i5.b.a(innerActivity.M);
                        // The media view b receives M and O only for video sessions, and only if b
                        // exists.
                        if (z && innerActivity.b != null) {
                            innerActivity.b.setMediaEvent(innerActivity.M, innerActivity.O);
                        }
                        // x is handed to M.d before the static InnerActivity.i(...) and M.e() run;
                        // the HTML branch keeps the same order but passes y.
                        innerActivity.M.d(innerActivity.x);
                        InnerActivity.i(innerActivity);
                        innerActivity.M.e();
                        if (innerActivity.N == null) {
                            return;
                        }
                        // Video ads report their properties instead of a plain loaded event
                        if (z) {
                            // z is compared elsewhere with whole seconds of duration, so it is
                            // scaled to milliseconds here: z = 5 passes 5000.0f.
                            innerActivity.N.p(new i5.d(true, (float) (innerActivity.z * 1000)));
                            return;
                        }
                    } else {
                        // The HTML branch never creates O and never touches b, and it reaches
                        // N.o() below whenever N exists.
                        h5.a_2 nativeAdSession = AdSessionUtil.getNativeAdSession(GlobalInner.getInstance().getContext(), url, str2, str, null, h5.d.HTML_DISPLAY);
                        innerActivity.M = nativeAdSession;
                        if (nativeAdSession == null) {
                            return;
                        }
                        innerActivity.M.d(innerActivity.y);
                        innerActivity.N = u4.c_2.j(innerActivity.M);
                        InnerActivity.i(innerActivity);
                        innerActivity.M.e();
                        if (innerActivity.N == null) {
                            return;
                        }
                    }
                    // Reached only by non-video native sessions and by HTML sessions; video
                    // sessions have already returned above.
                    innerActivity.N.o();
                    return;
                } catch (Throwable th) {
                    Log.d("InnerSDK", "setupAdSession failed", th);
                    return;
                }
            case 1:
                // Kind 1 only hands a new p_2(this, 22) to InnerTaskManager's main-thread runner.
                InnerTaskManager.getInstance().runOnMainThread(new p_2(this, 22));
                return;
            case 2:
                // Kind 2 acts only while A is set. Unless b0_3 is set, each run increments X, and
                // once X reaches the valid count for C it calls g() instead of d(). For example,
                // with X starting at 0 and a valid count of 3, the third run calls g().
                if (innerActivity.A) {
                    if (!innerActivity.b0_3) {
                        innerActivity.X++;
                        Log.i("InnerSDK", "valid count  = " + InnerImpressionUtils.getValidCount(innerActivity.C));
                        if (innerActivity.X >= InnerImpressionUtils.getValidCount(innerActivity.C)) {
                            innerActivity.g();
                            return;
                        }
                    }
                    innerActivity.d();
                    return;
                }
                return;
            case 3:
                // Kind 3 does nothing while N is null, for example when session setup returned no
                // session or threw.
                u4.c_2 adEvents = innerActivity.N;
                if (adEvents != null) {
                    adEvents.n();
                    return;
                }
                return;
            default:
                // Other kinds show i and j (0 is View.VISIBLE) only when both i and l are GONE
                // (8).
                z = innerActivity.i.getVisibility() == 8 && innerActivity.l.getVisibility() == 8;
                if (z) {
                    innerActivity.i.setVisibility(0);
                    innerActivity.j.setVisibility(0);
                    return;
                }
                return;
        }
    }
}
