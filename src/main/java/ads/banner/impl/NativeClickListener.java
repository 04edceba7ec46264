/*
 * Handles clicks on a rendered native ad, acting only when the manager's container view passes
 * InnerNativeMgr.i. A view tagged with the privacy tag opens the privacy page instead. Any other
 * view runs the click flow: media view notice, click-start event, the first click URL opened
 * through h, the listener callback, companion and media click notifications, then a click-end
 * event with the result. Exceptions are swallowed, so a failure midway skips the remaining steps.
 */
package ads.banner.impl;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.tp.ads.q;
import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.open.TPInnerMediaView;
import com.tp.adx.sdk.InnerNativeMgr;
import com.tp.adx.sdk.event.InnerSendEventMessage;
import com.tp.adx.sdk.util.InnerLog;
import com.tp.adx.sdk.util.JumpUtils;
import com.tp.vast.VastManager;

import app.imageload.AdHelper;

import java.util.ArrayList;

public final class NativeClickListener implements View.OnClickListener {
    public final InnerNativeMgr manager;

    public NativeClickListener(InnerNativeMgr innerNativeMgr) {
        this.manager = innerNativeMgr;
    }

    @Override
    public final void onClick(View view) {
        InnerNativeMgr innerNativeMgr = this.manager;
        ViewGroup viewGroup = innerNativeMgr.v;
        if (viewGroup != null && InnerNativeMgr.i(viewGroup)) {
            try {
                Object tag = view.getTag();
                String adUnitId = innerNativeMgr.b;
                // Any tag that is not exactly the string tp_inner_privacy_tag, including null,
                // takes the ad click path.
                if (!(tag instanceof String) || !"tp_inner_privacy_tag".equals(String.valueOf(tag))) {
                    TPInnerMediaView mediaView = innerNativeMgr.r;
                    if (mediaView != null) {
                        mediaView.setClickEvent();
                    }
                    InnerSendEventMessage eventMessage = innerNativeMgr.m;
                    if (eventMessage != null) {
                        eventMessage.sendClickAdStart();
                    }
                    ArrayList clickUrls = new ArrayList();
                    // What g leaves in the list decides the rest: only the first entry is used,
                    // and an empty list ends the click with no listener callback and no end event.
                    innerNativeMgr.g(innerNativeMgr.p, clickUrls);
                    if (clickUrls.size() != 0) {
                        Log.v("InnerSDK", "onClick");
                        InnerLog.v("InnerSDK", "onClick :" + clickUrls.get(0));
                        // The returned flag is reported at the end as 1 when true and 32 when
                        // false. With no event message, an empty request id is passed.
                        boolean handled = innerNativeMgr.h(view.getContext(), (String) clickUrls.get(0), eventMessage != null ? eventMessage.getRequestId() : "", adUnitId);
                        TPInnerAdListener listener = innerNativeMgr.e;
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                        AdHelper.initInstance();
                        AdHelper.sendCompanionClickNotification(innerNativeMgr.o.getVastVideoConfig());
                        q.f(innerNativeMgr.n, innerNativeMgr.m, VastManager.getVastNetworkMediaUrl(innerNativeMgr.o.getVastVideoConfig()));
                        InnerSendEventMessage endMessage = innerNativeMgr.m;
                        if (endMessage != null) {
                            endMessage.sendClickAdEnd(handled ? 1 : 32);
                        }
                    }
                    return;
                }
                // Privacy clicks skip all click events and listener callbacks and pass an empty
                // request id.
                innerNativeMgr.h(view.getContext(), JumpUtils.getJumpPrivacyUrl(view.getContext()), "", adUnitId);
            } catch (Exception e) {
            }
        }
    }
}
