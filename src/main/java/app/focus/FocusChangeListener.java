/*
 * Reacts to focus changes anywhere in a view tree on behalf of one view group. The index given at
 * construction picks how that group is treated. Index 0 casts it to a YouTubePlayerView and does
 * nothing more. Any other index casts it to a SplashView and sets its isShowView flag on the first
 * focus change; later changes find the flag already set.
 */
package app.focus;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.google.android.youtube.player.YouTubePlayerView;
import com.tradplus.crosspro.ui.SplashView;

public final class FocusChangeListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public FocusChangeListener(final ViewGroup viewGroup, int index) {
        this.index = index;
        this.viewGroup = viewGroup;
    }

    public final int index;
    public final ViewGroup viewGroup;

    @Override
    public void onGlobalFocusChanged(final View oldFocus, final View newFocus) {
        // The index is final, so every callback on one listener takes the same branch.
        switch (index) {
            case 0: {
                // The player view needs no further handling here.
                YouTubePlayerView view = (YouTubePlayerView) viewGroup;
                break;
            }

            default: {
                // A group that is not a SplashView makes this cast throw ClassCastException.
                SplashView splashView = (SplashView) viewGroup;
                if (!splashView.isShowView) {
                    splashView.isShowView = true;
                }
                break;
            }
        }
    }
}
