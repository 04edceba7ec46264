/*
 * Reports "picture" to the ClickCallback given at construction. Index 0 and every other index
 * behave the same way, so index never changes what is reported.
 */
package app.ui.click;

import android.view.View;

public final class PictureClickListener implements View.OnClickListener {
    public final ClickCallback callback;
    public final int index;

    public PictureClickListener(ClickCallback callback, int index) {
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                ClickCallback callback = this.callback;
                if (callback != null) {
                    callback.onAction("picture");
                    return;
                }
                return;
            }
            default: {
                ClickCallback callback = this.callback;
                // A null callback is accepted by the constructor, and it makes every click a
                // no-op.
                if (callback == null) {
                    return;
                }
                callback.onAction("picture");
                return;
            }
        }
    }
}
