package app.player3;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lorretro.tubemusic.ui.IframePlayerWithFragmentWithKotlinActivity;

import databinding.ActivityPlayerBinding;

// Runs one of the player activity's posted tasks, chosen by taskId.
public final class DelayedPlayerTask implements Runnable {
    public final int taskId;
    /**
     * A strong reference, so a posted task keeps the activity alive until it runs.
     */
    public final IframePlayerWithFragmentWithKotlinActivity activity;

    public DelayedPlayerTask(IframePlayerWithFragmentWithKotlinActivity iframePlayerWithFragmentWithKotlinActivity, int i) {
        this.taskId = i;
        this.activity = iframePlayerWithFragmentWithKotlinActivity;
    }

    @Override
    public final void run() {
        int i = this.taskId;
        IframePlayerWithFragmentWithKotlinActivity iframePlayerWithFragmentWithKotlinActivity = this.activity;
        // Ids: 0 reveals the player, 1 replays or advances, 2 pauses while the interstitial shows, 3 and any other
        // id re-allow playing.
        switch (i) {
            case 0:
                int i2 = IframePlayerWithFragmentWithKotlinActivity.DEFAULT_INT;
                // Visibility 8 is View.GONE and 0 is View.VISIBLE: the progress bar and this
                // layout go away, the controls layout appears.
                ActivityPlayerBinding activityPlayerBinding = iframePlayerWithFragmentWithKotlinActivity.binding;
                ((ProgressBar) activityPlayerBinding.progressBar).setVisibility(8);
                ActivityPlayerBinding activityPlayerBinding2 = iframePlayerWithFragmentWithKotlinActivity.binding;
                ((RelativeLayout) activityPlayerBinding2.relativeLayout).setVisibility(8);
                ActivityPlayerBinding activityPlayerBinding3 = iframePlayerWithFragmentWithKotlinActivity.binding;
                View view = (LinearLayout) activityPlayerBinding3.linearLayout;
                view.setVisibility(0);
                // The animation starts after the layout is made visible.
                ActivityPlayerBinding activityPlayerBinding4 = iframePlayerWithFragmentWithKotlinActivity.binding;
                ((LinearLayout) activityPlayerBinding4.linearLayout).startAnimation(AnimationUtils.loadAnimation(iframePlayerWithFragmentWithKotlinActivity, 2130771999));
                // Set before the actions are dispatched; next and previous clicks are ignored
                // until this is true.
                iframePlayerWithFragmentWithKotlinActivity.playerReady = true;
                iframePlayerWithFragmentWithKotlinActivity.dispatchPlayerAction(iframePlayerWithFragmentWithKotlinActivity.ACTION_HIDE_SHIMMER);
                iframePlayerWithFragmentWithKotlinActivity.dispatchPlayerAction(iframePlayerWithFragmentWithKotlinActivity.ACTION_SHOW_PLAYER);
                iframePlayerWithFragmentWithKotlinActivity.log("Player Ready UI Thread");
                return;
            case 1:
                int i3 = IframePlayerWithFragmentWithKotlinActivity.DEFAULT_INT;
                // Repeat-one replays the current video; otherwise playNextVideo(true) moves on.
                if (iframePlayerWithFragmentWithKotlinActivity.isRepeatOne) {
                    iframePlayerWithFragmentWithKotlinActivity.playVideo();
                    return;
                } else {
                    iframePlayerWithFragmentWithKotlinActivity.playNextVideo(true);
                    return;
                }
            case 2:
                int i4 = IframePlayerWithFragmentWithKotlinActivity.DEFAULT_INT;
                // Read when the task runs, not when it was posted, so a change during the delay
                // still counts.
                if (iframePlayerWithFragmentWithKotlinActivity.isInterstitialShowing) {
                    iframePlayerWithFragmentWithKotlinActivity.pauseVideo();
                    return;
                }
                return;
            case 3:
                // Same effect as the default case; only the log text differs, and any unknown id
                // lands in the default.
                int i5 = IframePlayerWithFragmentWithKotlinActivity.DEFAULT_INT;
                iframePlayerWithFragmentWithKotlinActivity.isPlayVideoAllowed = true;
                iframePlayerWithFragmentWithKotlinActivity.log("After long delay: isPlayVideoAllowed: " + iframePlayerWithFragmentWithKotlinActivity.isPlayVideoAllowed);
                return;
            default:
                int i6 = IframePlayerWithFragmentWithKotlinActivity.DEFAULT_INT;
                iframePlayerWithFragmentWithKotlinActivity.isPlayVideoAllowed = true;
                iframePlayerWithFragmentWithKotlinActivity.log("After delay: isPlayVideoAllowed: " + iframePlayerWithFragmentWithKotlinActivity.isPlayVideoAllowed);
                return;
        }
    }
}
