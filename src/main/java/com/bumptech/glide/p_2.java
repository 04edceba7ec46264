/*
 * Runs one of about thirty unrelated small jobs, chosen by an integer code, on a single stored
 * object, so the caller can hand the same Runnable type to any thread or handler. The code and
 * target are fixed when it is built, and run() casts the target to the type that code expects. A
 * mismatched pair fails with a ClassCastException when run, not when built. Case 25 builds a
 * second instance of this class and posts it to the main thread; that instance then runs case 24.
 */
package com.bumptech.glide;

import android.os.RemoteException;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.customview.widget.ViewDragHelper;

import com.applovin.impl.rt;
import com.facebook.ads.MediaView;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.google.android.gms.ads.internal.client.zzbh;
import com.google.android.gms.ads.internal.client.zzew;
import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.api.internal.zact;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.internal.ads.zzcec;
import com.google.android.gms.internal.appset.zzl;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.tp.ads.b0;
import com.tp.ads.c0;
import com.tp.ads.w_2;
import com.tp.ads.z_2;
import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.InnerBannerMgr;
import com.tp.adx.sdk.InnerBaseMgr;
import com.tp.adx.sdk.InnerMediaVideoMgr;
import com.tp.adx.sdk.InnerNativeMgr;
import com.tp.adx.sdk.InnerSplashMgr;
import com.tp.adx.sdk.common.InnerImageLoader;
import com.tp.adx.sdk.common.InnerTaskManager;
import com.tp.adx.sdk.ui.InnerActivity;
import com.tp.adx.sdk.ui.views.InnerConductView;
import com.tp.adx.sdk.ui.views.InnerSecondEndCardView;
import com.tp.adx.sdk.util.InnerLog;
import com.tp.common.InnerImpressionUtils;
import com.tradplus.ads.base.event.TPPushCenter;
import com.tradplus.ads.pushcenter.event.EventBaseRequest;
import com.tradplus.ads.pushcenter.event.request.EventLoadEndRequest;
import com.tradplus.ads.pushcenter.utils.RequestUtils;
import com.tradplus.crosspro.manager.resource.CPLoader;
import com.tradplus.crosspro.network.base.CPErrorCode;
import com.tradplus.crosspro.ui.PlayerView;

import callbacks.MediaVideoTask;
import ads.banner.impl.SplashMgrCallback;

import content.AnimatedBoxContent;

import app.ads.internal.DispatchWrapper;

import drain.ManagerRef;
import drain.QueueDrainer;
import drain.QueuedItem;

import holders.IdentifierHolder;

import java.util.concurrent.locks.Lock;

import jobs.QueuedJob;

import org.json.JSONObject;

import app.network.CallbackAdapter;
import app.network.InnerActivityTask;
import app.network.VideoPlayerListener;

import sheet.SettleTracker;

import tasks.QueuedTask;

/**
 * Runnable that performs one of several unrelated tasks, chosen by {@code taskType},
 * on the object held in {@code payload}.
 */
public final class p_2 implements Runnable {
    /**
     * Selects the switch branch in run(); any value without its own case, 16 included, goes to the
     * default polling loop.
     */
    public final int taskType;
    /**
     * Cast in run() to the one type that taskType needs. For code 24 it is another p_2, and the
     * view sits in that object's payload.
     */
    public final Object payload;

    /**
     * The object comes first and the code second, so new p_2(view, 27) runs case 27 on view.
     */
    public p_2(Object value, int type) {
        this.taskType = type;
        this.payload = value;
    }

    /**
     * Fixes the code at 10, the deadline check, so a zzl can never be paired with the wrong
     * branch.
     */
    public p_2(zzl source) {
        this.taskType = 10;
        this.payload = source;
    }

    @Override
    public final void run() {
        int taskType = this.taskType;
        int index = 0;
        Object value = this.payload;
        // Every branch returns or loops forever, so no case falls through into the next one, not
        // even the default placed before case 17.
        switch (taskType) {
            case 0: {
                r_2 requestTask = (r_2) value;
                requestTask.d.e(requestTask);
                return;
            }
            case 1: {
                // This branch never returns, so it takes over its thread for good and must run on
                // a thread set aside for it.
                QueueDrainer queue = (QueueDrainer) value;
                queue.getClass();
                // Drains the queue forever; an interrupt is only re-flagged.
                while (true) {
                    try {
                        queue.process((QueuedItem) queue.pending.remove());
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            case 2: {
                MediaView mediaView = (MediaView) value;
                // Order matters: old child views and the old component API are dropped first, then
                // a new media API is made from the stored constructor context. It is attached as
                // the component view API before initialize gets the same constructor parameters
                // and this view.
                mediaView.removeAllViews();
                mediaView.mAdComponentViewApi = null;
                mediaView.mMediaViewApi = DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.getContext()).createMediaViewApi();
                mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi);
                mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView);
                return;
            }
            case 3: {
                zzbh adView = ((AnimatedBoxContent) value).client.b;
                // Cases 3 and 4 do the same thing from two holder types: call zze(1) on the
                // listener when there is one. A RemoteException is logged and swallowed, so the
                // runnable never throws from it.
                if (adView != null) {
                    try {
                        adView.zze(1);
                    } catch (RemoteException e) {
                        zzcec.zzk("Could not notify onAdFailedToLoad event.", e);
                    }
                }
                return;
            }
            case 4: {
                zzbh adView = ((zzew) value).b;
                if (adView != null) {
                    try {
                        adView.zze(1);
                    } catch (RemoteException e) {
                        zzcec.zzk("Could not notify onAdFailedToLoad event.", e);
                    }
                }
                return;
            }
            case 5: {
                zzb helper = (zzb) value;
                Thread.currentThread();
                helper.getClass();
                helper.zza();
                return;
            }
            case 6: {
                zaaw client = (zaaw) value;
                // Cancels availability error notifications for the client's c value through its d
                // object.
                client.d.cancelAvailabilityErrorNotifications(client.c);
                return;
            }
            case 7:
                ((zabq) value).f();
                return;
            case 8:
                ((zact) value).i.zae(new ConnectionResult(4));
                return;
            case 9: {
                com.google.android.gms.common.api.internal.b apiClient = (com.google.android.gms.common.api.internal.b) value;
                // Both locals hold the same lock. Locking before the try and unlocking in finally
                // means the lock is released even if the static d call throws.
                Lock guard = apiClient.o;
                Lock guardAgain = apiClient.o;
                guard.lock();
                try {
                    com.google.android.gms.common.api.internal.b.d((com.google.android.gms.common.api.internal.b) value);
                    return;
                } finally {
                    guardAgain.unlock();
                }
            }
            case 10: {
                zzl zzlTask = (zzl) value;
                long deadline = zzlTask.zza();
                // A deadline of -1 skips the check. Otherwise zze runs on the task's a value only
                // once the clock is strictly past the deadline; if deadline is 1000 and now is
                // 1000, nothing happens.
                if (deadline != -1 && DefaultClock.getInstance().currentTimeMillis() > deadline) {
                    zzl.zze(zzlTask.a);
                    return;
                }
                return;
            }
            case 11: {
                SettleTracker holder = (SettleTracker) value;
                // Clears the flag before any other step, so holder.continueSettling below can set
                // it again when it is called.
                holder.posted = false;
                Object sheet;
                Object behaviorRef = sheet = holder.behavior;
                ViewDragHelper helper = ((BottomSheetBehavior) sheet).O;
                // While the drag helper still reports movement, the holder is asked to continue
                // toward targetState. Once it stops, or there is no helper, r(targetState) is
                // called, but only when the behavior's N field equals 2.
                if (helper != null && helper.continueSettling(true)) {
                    holder.continueSettling(holder.targetState);
                } else {
                    BottomSheetBehavior behavior = (BottomSheetBehavior) behaviorRef;
                    if (behavior.N == 2) {
                        behavior.r(holder.targetState);
                    }
                }
                return;
            }
            case 12: {
                View endIcon = ((TextInputLayout) value).d_3.i;
                // jumpDrawablesToCurrentState right after the click makes the icon's drawables
                // skip their pressed-state animation.
                endIcon.performClick();
                endIcon.jumpDrawablesToCurrentState();
                return;
            }
            case 13:
                ((ThreadLocal) ((IdentifierHolder) value).data).set(Boolean.TRUE);
                return;
            case 14:
                ((QueuedTask) value).handler.handle();
                return;
            case 15:
                ((QueuedJob) value).worker.process();
                return;
            default:
                // Polls the playback position while the player is active.
                while (true) {
                    PlayerView view = (PlayerView) value;
                    if (!view.mFlag) {
                        return;
                    }
                    if (!view.mIsVideoPlayCompletion && view.mMediaPlayer != null && view.mMediaPlayer.isPlaying() && view.mMainHandler != null) {
                        view.mMainHandler.sendEmptyMessage(view.mMediaPlayer.getCurrentPosition());
                    }
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            case 17: {
                z_2 dragCallback = (z_2) value;
                TextView countdownView = dragCallback.c.g;
                c0 controller = dragCallback.c;
                // Shows the remaining count with an "s" suffix, e.g. m = 3 shows "3s". At zero the
                // controller is marked with l = true and the splash manager sends a close at
                // coordinates 0,0. After that, onAdClosed reaches the listener only if one is set.
                countdownView.setText(controller.m + "s");
                if (controller.m > 0) {
                    controller.a();
                } else {
                    controller.l = true;
                    b0 callback = controller.i;
                    if (callback != null) {
                        InnerSplashMgr splashMgr = ((SplashMgrCallback) callback).splashManager;
                        splashMgr.n.sendCloseAd(0.0F, 0.0F);
                        TPInnerAdListener listener = splashMgr.e;
                        if (listener != null) {
                            listener.onAdClosed();
                        }
                    }
                }
                return;
            }
            case 18: {
                InnerBannerMgr mgr = (InnerBannerMgr) value;
                // The bridge calls run only when the content view is a w_2, which the calls below
                // need because they go through its a method.
                if (mgr.i instanceof w_2) {
                    IdentifierHolder identifier = new IdentifierHolder(21);
                    View adView = mgr.h;
                    DisplayMetrics displayMetrics = adView.getResources().getDisplayMetrics();
                    // Each string is a comma list for the bridge calls below: the screen gives
                    // "width,height", e.g. "1080,2340", and each view gives "x,y,width,height"
                    // from its on-screen location and size.
                    identifier.data = displayMetrics.widthPixels + "," + displayMetrics.heightPixels;
                    int[] location = new int[2];
                    View rootView = adView.getRootView();
                    // The location array is reused for the root, banner and content views; each
                    // string is built right after its own getLocationOnScreen call, before the
                    // next call overwrites the array.
                    rootView.getLocationOnScreen(location);
                    identifier.rootBounds = location[0] + "," + location[1] + "," + rootView.getWidth() + "," + rootView.getHeight();
                    adView.getLocationOnScreen(location);
                    identifier.viewBounds = location[0] + "," + location[1] + "," + adView.getWidth() + "," + adView.getHeight();
                    mgr.i.getLocationOnScreen(location);
                    identifier.contentBounds = location[0] + "," + location[1] + "," + mgr.i.getWidth() + "," + mgr.i.getHeight();
                    w_2 counter = (w_2) mgr.i;
                    counter.a("mraidbridge.setSupports(false,false,false,false,false)");
                    InnerLog.i("handlePageLoad viewable: " + counter.d);
                    boolean viewable = counter.d;
                    // JSONObject.quote wraps the state in double quotes, so the script receives
                    // setPlacementType("inline") as a string literal.
                    counter.a("mraidbridge.setPlacementType(" + JSONObject.quote("inline") + ")");
                    counter.a("mraidbridge.fireReadyEvent()");
                    counter.a("mraidbridge.setIsViewable(" + viewable + ")");
                    counter.a("mraidbridge.setState(" + JSONObject.quote("expanded") + ")");
                    // Max size takes the root view bounds, current position takes the content view
                    // bounds and default position takes the banner view bounds. The state is set
                    // to expanded before this size call and back to default after it.
                    counter.a("mraidbridge.setScreenSize(" + (String) identifier.data + ");mraidbridge.setMaxSize(" + (String) identifier.rootBounds + ");mraidbridge.setCurrentPosition(" + (String) identifier.contentBounds + ");mraidbridge.setDefaultPosition(" + (String) identifier.viewBounds + ")");
                    counter.a("mraidbridge.notifySizeChangeEvent(" + (String) identifier.contentBounds + ")");
                    counter.a("mraidbridge.setState(" + JSONObject.quote("default") + ")");
                    counter.a("mraidbridge.notifyReadyEvent();");
                }
                return;
            }
            case 19: {
                TPInnerAdListener listener = ((InnerBaseMgr) ((ManagerRef) value).manager).e;
                if (listener != null) {
                    // Reports error 1003 with "load failed" through rt.i, only when the manager
                    // has a listener.
                    rt.i(1003, "load failed", listener);
                }
                return;
            }
            case 20: {
                InnerMediaVideoMgr mgr = ((MediaVideoTask) value).manager;
                // Adds v to w only when both views exist; if either is null the case does nothing.
                ViewGroup parent = mgr.w;
                if (parent != null) {
                    ViewGroup child = mgr.v;
                    if (child != null) {
                        parent.addView(child);
                        return;
                    }
                    return;
                }
                return;
            }
            case 21: {
                DispatchWrapper wrapper = ((InnerNativeMgr) value).j;
                if (wrapper != null) {
                    wrapper.publishImpression();
                    return;
                }
                return;
            }
            case 22: {
                InnerActivityTask task = (InnerActivityTask) value;
                Log.i("InnerSDK", "valid count  = " + InnerImpressionUtils.getValidCount(task.activity.C));
                InnerActivity activity = task.activity;
                // The views i and j become visible (0) only once X has reached the valid count
                // worked out from C; the same count is also logged above.
                if (activity.X >= InnerImpressionUtils.getValidCount(activity.C)) {
                    activity.i.setVisibility(0);
                    activity.j.setVisibility(0);
                    return;
                }
                return;
            }
            case 23: {
                VideoPlayerListener listener = (VideoPlayerListener) value;
                InnerActivity activity = listener.activity;
                if (activity.I && !TextUtils.isEmpty(activity.K)) {
                    InnerActivity current = listener.activity;
                    if (current.R.getVisibility() == 8) {
                        current.R.setVisibility(0);
                        InnerConductView endCard = current.R;
                        String url = current.K;
                        // The end card gets a callback adapter built from this runnable with code
                        // 1 before the image load starts.
                        endCard.c = new CallbackAdapter(this, 1);
                        InnerImageLoader.getInstance().loadImage(endCard.b, url);
                        return;
                    }
                    return;
                }
                return;
            }
            case 24:
                ((InnerSecondEndCardView) ((p_2) value).payload).c.setVisibility(0);
                return;
            case 25:
                // Hands this runnable, whose payload is the end card, to a new case-24 runnable on
                // the main thread, so the visibility change happens there and not on the calling
                // thread.
                InnerTaskManager.getInstance().runOnMainThread(new p_2(this, 24));
                return;
            case 26: {
                CPLoader loader = (CPLoader) value;
                // Acts only if no callback has been given yet. Each pending load-end request is
                // stamped with error code "3" and its runtime since creation, then saved, using
                // the index counter declared at the top of run(). After that the loader fails with
                // code "201", "Load timeout!".
                if (!loader.mHasCallback.get()) {
                    while (index < loader.loadEndRequestList.size()) {
                        ((EventLoadEndRequest) loader.loadEndRequestList.get(index)).setError_code("3");
                        long countRuntime = RequestUtils.getInstance().countRuntime(((EventLoadEndRequest) loader.loadEndRequestList.get(index)).getCreateTime());
                        ((EventLoadEndRequest) loader.loadEndRequestList.get(index)).setLoad_time("" + countRuntime);
                        TPPushCenter.getInstance().saveCrossEvent((EventBaseRequest) loader.loadEndRequestList.get(index));
                        index++;
                    }
                    loader.notifyFailed(CPErrorCode.get("201", "Load timeout!"));
                    return;
                }
                return;
            }
            case 27:
                ((com.tradplus.crosspro.ui.o_2) value).a.hideLoading();
                return;
        }
    }
}
