/*
 * Forwards a click on an InnerConductView to the ClickCallback in its field c. Index 0 reports
 * "button" and every other index reports "icon". When c is null the click is ignored.
 */
package app.ui.click;

import android.view.View;


import com.tp.adx.sdk.ui.views.InnerConductView;

public final class InnerConductClickListener implements View.OnClickListener {
    public final int index;
    public final InnerConductView view;

    public InnerConductClickListener(InnerConductView innerConductView, int index) {
        this.index = index;
        this.view = innerConductView;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        InnerConductView innerConductView = this.view;
        switch (i) {
            case 0: {
                // Field c is read at click time, so a callback set later is picked up.
                ClickCallback callback = innerConductView.c;
                if (callback != null) {
                    callback.onAction("button");
                }
                break;
            }
            default: {
                ClickCallback callback = innerConductView.c;
                if (callback != null) {
                    callback.onAction("icon");
                }
                break;
            }
        }
    }
}
