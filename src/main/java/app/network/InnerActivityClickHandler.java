/*
 * Click callback bound to an InnerActivity whose actionType picks the behaviour. The plain
 * onAction either sends an unclickable "appdetail"/"close" event and hides Q (type 0), or calls
 * k() and sends a skip notification for d (type 1). The string form reports the clicked value as
 * an unclickable "appdetail" event, first passing it to f(str) except in one type-0 case.
 */
package app.network;

import app.imageload.AdHelper;

import app.ui.click.ClickCallback;

import com.tp.adx.sdk.ui.InnerActivity;

public final class InnerActivityClickHandler implements ClickCallback {
    public final int actionType;
    public final InnerActivity activity;

    public InnerActivityClickHandler(InnerActivity innerActivity, int actionType) {
        this.actionType = actionType;
        this.activity = innerActivity;
    }

    @Override
    public final void onAction() {
        int i = this.actionType;
        InnerActivity innerActivity = this.activity;
        switch (i) {
            case 0:
                innerActivity.f.sendUnClickable(innerActivity.Y, innerActivity.Z, "appdetail", "close");
                // 8 is View.GONE.
                innerActivity.Q.setVisibility(8);
                return;
            case 1:
                innerActivity.k();
                AdHelper.initInstance();
                AdHelper.sendSkipNotification(innerActivity.d);
                return;
            // Any other type, such as the 2 that VideoPlayerListener creates, ignores the plain
            // action.
            default:
                return;
        }
    }

    @Override
    public final void onAction(String str) {
        int i = this.actionType;
        InnerActivity innerActivity = this.activity;
        switch (i) {
            case 0:
                // For type 0 a "background" value is only reported and never passed to f; every
                // other value is both passed and reported.
                if (!"background".equals(str)) {
                    innerActivity.f(str);
                }
                innerActivity.f.sendUnClickable(innerActivity.Y, innerActivity.Z, "appdetail", str);
                return;
            default:
                innerActivity.f(str);
                innerActivity.f.sendUnClickable(innerActivity.Y, innerActivity.Z, "appdetail", str);
                return;
        }
    }
}
