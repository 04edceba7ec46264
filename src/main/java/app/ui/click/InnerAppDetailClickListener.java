/*
 * Forwards a click on an InnerAppDetailView to the ClickCallback held in its field b, with index
 * choosing what is reported. Index 0 calls the no-argument onAction, 1 passes "button", 2 and 3
 * both pass "background", 4 passes "icon", and any other index passes "appname". When b is null
 * the click does nothing.
 */
package app.ui.click;

import android.view.View;

import com.tp.adx.sdk.ui.views.InnerAppDetailView;

public final class InnerAppDetailClickListener implements View.OnClickListener {
    public final int index;
    public final InnerAppDetailView view;

    public InnerAppDetailClickListener(InnerAppDetailView innerAppDetailView, int index) {
        this.index = index;
        this.view = innerAppDetailView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                // Field b is read on each click, not at construction, so a callback set after the
                // listener was attached is still used.
                ClickCallback callback = this.view.b;
                if (callback != null) {
                    callback.onAction();
                }
                break;
            }
            case 1: {
                ClickCallback callback = this.view.b;
                if (callback != null) {
                    callback.onAction("button");
                }
                break;
            }
            case 2: {
                ClickCallback callback = this.view.b;
                if (callback != null) {
                    callback.onAction("background");
                }
                break;
            }
            case 3: {
                ClickCallback callback = this.view.b;
                if (callback != null) {
                    callback.onAction("background");
                }
                break;
            }
            case 4: {
                ClickCallback callback = this.view.b;
                if (callback != null) {
                    callback.onAction("icon");
                }
                break;
            }
            // Every index outside 0 to 4 lands here, negatives included. For example, 5 or -1 both
            // report "appname".
            default: {
                ClickCallback callback = this.view.b;
                if (callback != null) {
                    callback.onAction("appname");
                }
                break;
            }
        }
    }
}
