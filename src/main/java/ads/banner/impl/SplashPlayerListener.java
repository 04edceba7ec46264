/*
 * Relays a splash video's playback to AdHelper progress notifications, the controller held on the
 * manager, and the ad listener. Start, progress and completion send 0, the current value and 100,
 * each with the manager's d value. Completion also sets l on the controller and, through its
 * callback, sends a close event and onAdClosed before onVideoEnd. A show failure sends end code 24
 * and passes 405 to m.
 */
package ads.banner.impl;

import android.util.Log;

import com.tp.ads.b0;
import com.tp.ads.c0;
import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.open.TPInnerMediaView;
import com.tp.adx.sdk.InnerSplashMgr;
import com.tp.adx.sdk.common.InnerTaskManager;
import com.tp.adx.sdk.event.InnerSendEventMessage;

import app.imageload.AdHelper;

public final class SplashPlayerListener implements TPInnerMediaView.OnPlayerListener {
    public final InnerSplashMgr splashManager;

    public SplashPlayerListener(InnerSplashMgr innerSplashMgr) {
        this.splashManager = innerSplashMgr;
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
        AdHelper.initInstance();
        AdHelper.sendProgressNotification(100, this.splashManager.d());
        c0 controller = this.splashManager.l;
        if (controller != null) {
            controller.l = true;
            // The callback must be a SplashMgrCallback, since it is cast below to reach its
            // manager.
            b0 callback = controller.i;
            if (callback != null) {
                // Playback finished: report the splash as closed
                InnerSplashMgr callbackManager = ((SplashMgrCallback) callback).splashManager;
                InnerSendEventMessage closeMessage = callbackManager.n;
                if (closeMessage != null) {
                    closeMessage.sendCloseAd(0.0F, 0.0F);
                }
                TPInnerAdListener closeListener = callbackManager.e;
                if (closeListener != null) {
                    closeListener.onAdClosed();
                }
            }
        }
        // onVideoEnd fires even when no controller is set, and after the close callbacks when one
        // is.
        TPInnerAdListener listener = this.splashManager.e;
        if (listener != null) {
            listener.onVideoEnd();
        }
    }

    @Override
    public final void onVideoPlayProgress(int progress) {
        AdHelper.initInstance();
        AdHelper.sendProgressNotification(progress, this.splashManager.d());
    }

    @Override
    public final void onVideoPlayStart() {
        AdHelper.initInstance();
        AdHelper.sendProgressNotification(0, this.splashManager.d());
        TPInnerAdListener listener = this.splashManager.e;
        if (listener != null) {
            listener.onVideoStart();
        }
    }

    @Override
    public final void onVideoShowFailed() {
        InnerSendEventMessage eventMessage = this.splashManager.n;
        if (eventMessage != null) {
            eventMessage.sendShowEndAd(24);
        }
        this.splashManager.m("405");
    }

    @Override
    public final void onVideoUpdateProgress(int progress, int total) {
        c0 controller = this.splashManager.l;
        if (controller != null) {
            // Only progress is forwarded, not total, and the work is posted to the main thread
            // through InnerTaskManager.
            InnerTaskManager.getInstance().runOnMainThread(new com.google.android.gms.common.api.internal.w_2(controller, progress, 2));
        }
    }
}
