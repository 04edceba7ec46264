/*
 * Forwards a click on an InnerSecondEndCardView to the ClickCallback in its field f. Index 0
 * reports "icon", 1 calls the no-argument onAction, 2 reports "title", 3 does nothing, and any
 * other index reports "button". With f null no call is made.
 */
package app.ui.click;

import android.view.View;


import com.tp.adx.sdk.ui.views.InnerSecondEndCardView;

public final class InnerSecondEndCardClickListener implements View.OnClickListener {
    public final int index;
    public final InnerSecondEndCardView view;

    public InnerSecondEndCardClickListener(InnerSecondEndCardView innerSecondEndCardView, int index) {
        this.index = index;
        this.view = innerSecondEndCardView;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        InnerSecondEndCardView innerSecondEndCardView = this.view;
        switch (i) {
            case 0: {
                ClickCallback callback = innerSecondEndCardView.f;
                if (callback != null) {
                    callback.onAction("icon");
                    return;
                }
                return;
            }
            case 1: {
                ClickCallback callback = innerSecondEndCardView.f;
                if (callback != null) {
                    callback.onAction();
                    return;
                }
                return;
            }
            case 2: {
                ClickCallback callback = innerSecondEndCardView.f;
                if (callback != null) {
                    callback.onAction("title");
                    return;
                }
                return;
            }
            // Index 3 returns before reading f, so a click here never reaches the callback, even
            // when one is set.
            case 3:
                return;
            // Covers negative indexes and those above 3. For example, 4 or -1 both report
            // "button".
            default: {
                ClickCallback callback = innerSecondEndCardView.f;
                if (callback != null) {
                    callback.onAction("button");
                    return;
                }
                return;
            }
        }
    }
}
