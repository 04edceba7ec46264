/*
 * Playback callbacks from a TPInnerMediaView that drive an InnerActivity's video UI and reporting,
 * with U choosing which views are used. Start shows those views, sends 0% progress, and calls g()
 * or d() depending on the impression setting C. Updates refresh the seconds text or progress value
 * and may reveal m. Completion hides the views, sends the end event and 100% progress, calls k(),
 * and releases the player. Show failure reports "405" through c and calls k().
 */
package app.network;

import android.util.Log;

import app.imageload.AdHelper;

import com.bumptech.glide.p_2;
import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.open.TPInnerMediaView;
import com.tp.adx.sdk.common.InnerTaskManager;
import com.tp.adx.sdk.ui.InnerActivity;
import com.tp.adx.sdk.util.InnerLog;
import com.tp.common.InnerImpressionUtils;

public final class VideoPlayerListener implements TPInnerMediaView.OnPlayerListener {
    public final InnerActivity activity;

    public VideoPlayerListener(InnerActivity innerActivity) {
        this.activity = innerActivity;
    }

    @Override
    public final void onVideoMute() {
        Log.v("InnerSDK", "onVideoMute");
    }

    @Override
    public final void onVideoNoMute() {
        Log.v("InnerSDK", "onVideoNoMute");
    }

    @Override
    public final void onVideoPlayCompletion() {
        Log.v("InnerSDK", "onVideoPlayCompletion");
        InnerActivity innerActivity = this.activity;
        boolean z = innerActivity.u;
        // i stays 1 and is the value passed to sendShowEndAd below.
        int i = 1;
        // When t is 1 and u is not yet set, completion sets u; other values of t leave u
        // unchanged.
        if (!z) {
            int i2 = innerActivity.t;
            if (i2 == 1) {
                innerActivity.u = true;
            }
        }
        // Mirrors onVideoPlayStart: U = 1 hides l and k, U = 2 hides S, and any other U hides T.
        int i3 = innerActivity.U;
        if (i3 == 1) {
            innerActivity.l.setVisibility(8);
            innerActivity.k.setVisibility(8);
        } else if (i3 == 2) {
            innerActivity.S.setVisibility(8);
        } else {
            innerActivity.T.setVisibility(8);
        }
        innerActivity.f.sendShowEndAd(i);
        innerActivity.k();
        TPInnerAdListener tPInnerAdListener = innerActivity.p;
        if (tPInnerAdListener != null) {
            tPInnerAdListener.onVideoEnd();
        }
        if (innerActivity.d != null) {
            AdHelper.initInstance();
            AdHelper.sendProgressNotification(100, innerActivity.d);
        }
        // The player b is released only after the listener and progress notifications have run.
        TPInnerMediaView tPInnerMediaView = innerActivity.b;
        if (tPInnerMediaView != null) {
            tPInnerMediaView.release();
        }
    }

    @Override
    public final void onVideoPlayProgress(int i) {
        InnerActivity innerActivity = this.activity;
        // Progress is forwarded unchanged, and only while d exists.
        if (innerActivity.d != null) {
            AdHelper.initInstance();
            AdHelper.sendProgressNotification(i, innerActivity.d);
        }
    }

    @Override
    public final void onVideoPlayStart() {
        InnerActivity innerActivity = this.activity;
        TPInnerAdListener tPInnerAdListener = innerActivity.p;
        if (tPInnerAdListener != null) {
            tPInnerAdListener.onVideoStart();
        }
        if (innerActivity.d != null) {
            AdHelper.initInstance();
            AdHelper.sendProgressNotification(0, innerActivity.d);
        }
        int i = innerActivity.U;
        if (i == 1) {
            innerActivity.l.setVisibility(0);
            innerActivity.k.setVisibility(0);
        } else {
            // S and T get a type-2 click handler, whose plain onAction does nothing and whose
            // string onAction passes the value to f and reports it.
            InnerActivityClickHandler innerActivityClickHandler = new InnerActivityClickHandler(innerActivity, 2);
            if (i == 2) {
                innerActivity.S.a(innerActivity.V, innerActivityClickHandler);
                innerActivity.S.setVisibility(0);
            } else {
                innerActivity.T.a(innerActivity.V, innerActivityClickHandler);
                innerActivity.T.setVisibility(0);
            }
        }
        // Exactly one of g() or d() runs, chosen by whether C uses the default impression setting.
        if (InnerImpressionUtils.isDefaultImpressionSetting(innerActivity.C)) {
            innerActivity.g();
        } else {
            innerActivity.d();
        }
    }

    @Override
    public final void onVideoShowFailed() {
        int i = InnerActivity.c0;
        InnerActivity innerActivity = this.activity;
        innerActivity.c("405");
        innerActivity.k();
    }

    @Override
    public final void onVideoUpdateProgress(int i, int i2) {
        double b = InnerActivity.b(i, i2);
        boolean z = false;
        // Whenever i2 exceeds 1000, every update posts p_2(this, 23) to the main thread, even when
        // b is not positive.
        if (i2 > 1000) {
            InnerTaskManager.getInstance().runOnMainThread(new p_2(this, 23));
        }
        InnerLog.d("videoPlayTime = ".concat(String.valueOf(b)));
        InnerActivity innerActivity = this.activity;
        if (b > 0.0d) {
            try {
                if (innerActivity.U == 1) {
                    int intValue = Double.valueOf(InnerActivity.b(i, i2)).intValue();
                    // The value is truncated, then 1 is added: a b(i, i2) of 4.7 shows "5s".
                    innerActivity.l.setText((intValue + 1) + "s");
                } else {
                    // Percent example: i = 2500 and i2 = 10000 give 25.0, which is truncated to 25
                    // for the progress view.
                    double doubleValue = (Integer.valueOf(i).doubleValue() / Integer.valueOf(i2).doubleValue()) * 100.0d;
                    int intValue2 = Double.valueOf(doubleValue).intValue();
                    InnerLog.d("progressD = " + doubleValue + " progress = " + intValue2 + " progress = " + i
                            + " maxlength = " + i2);
                    if (innerActivity.U == 2) {
                        innerActivity.S.setProgress(intValue2);
                    } else {
                        innerActivity.T.setProgress(intValue2);
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
            // The threshold is z when t is 1 and E otherwise, compared in whole seconds: a 40000
            // ms duration gives 40, which exceeds a threshold of 30.
            if (innerActivity.b.getDuration() / 1000 > (innerActivity.t == 1 ? innerActivity.z : innerActivity.E)) {
                // For t = 1, an i past 30 seconds (for example 31000, since 31 > 30) sets u once.
                if (innerActivity.t == 1 && i / 1000 > 30 && !innerActivity.u) {
                    z = true;
                }
                if (z) {
                    innerActivity.u = true;
                }
                // m is shown when i2/1000 minus b still exceeds the threshold and B is unset: i2 =
                // 60000, b = 20 and a threshold of 30 give 40 > 30.
                if (i2 / 1000 - b > (innerActivity.t == 1 ? innerActivity.z : innerActivity.E) && !innerActivity.B) {
                    innerActivity.m.setVisibility(0);
                    return;
                }
                return;
            }
            return;
        }
        // A b of zero or less skips every UI update, and then only sets u when t is 1.
        if (innerActivity.u || innerActivity.t != 1) {
            return;
        }
        innerActivity.u = true;
    }
}
