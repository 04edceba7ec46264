/*
 * Bundles the player activity with a task id so one Runnable class can serve several deferred
 * player steps, and run acts by reading and writing the activity's fields directly. The reveal
 * step sets playerReady, which the next and previous buttons in PlayerControlClickListener check
 * before acting. The last two steps only set isPlayVideoAllowed back to true and differ just in
 * their log text.
 */
package app.player3;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.lorretro.tubemusic.ui.IframePlayerWithFragmentWithKotlinActivity;

// Runs one of the player activity's posted tasks, chosen by taskId.
public final class DelayedPlayerTask implements Runnable {
    /**
     * Selects the branch in run; any value other than 0, 1 or 2 ends in the branch that sets
     * isPlayVideoAllowed.
     */
    public final int taskId;
    public final IframePlayerWithFragmentWithKotlinActivity activity;

    public DelayedPlayerTask(IframePlayerWithFragmentWithKotlinActivity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Ids: 0 reveals the player, 1 replays or advances, 2 pauses while the interstitial shows, 3 and any other
        // id re-allow playing.
        switch (this.taskId) {
            case 0:
                // The progress bar and this layout go away, the controls layout appears.
                activity.binding.progressBar.setVisibility(View.GONE);
                activity.binding.relativeLayout.setVisibility(View.GONE);
                activity.binding.linearLayout.setVisibility(View.VISIBLE);
                activity.binding.linearLayout.startAnimation(AnimationUtils.loadAnimation(activity, 2130771999));
                // Set before the show actions are dispatched, so the next and previous controls
                // respond from this point on.
                activity.playerReady = true;
                activity.dispatchPlayerAction(activity.ACTION_HIDE_SHIMMER);
                activity.dispatchPlayerAction(activity.ACTION_SHOW_PLAYER);
                activity.log("Player Ready UI Thread");
                return;
            case 1:
                // isRepeatOne is flipped by the default branch of PlayerControlClickListener; when
                // it is set, the current video plays again instead of advancing.
                if (activity.isRepeatOne) {
                    activity.playVideo();
                    return;
                } else {
                    activity.playNextVideo(true);
                    return;
                }
            case 2:
                // When no interstitial is showing this step does nothing, so a late-running task
                // cannot pause normal playback.
                if (activity.isInterstitialShowing) {
                    activity.pauseVideo();
                    return;
                }
                return;
            case 3:
                activity.isPlayVideoAllowed = true;
                activity.log("After long delay: isPlayVideoAllowed: " + activity.isPlayVideoAllowed);
                return;
            default:
                activity.isPlayVideoAllowed = true;
                activity.log("After delay: isPlayVideoAllowed: " + activity.isPlayVideoAllowed);
                return;
        }
    }
}
