/*
 * Routes each control tap to one action by clickId: reload, play or pause, next, previous,
 * favourite toggle, or repeat-one toggle. The listener keeps no state of its own; every branch
 * reads and writes fields on the shared player activity, so one instance is built per control with
 * the activity and an id. Next and previous do nothing until playerReady is set by
 * DelayedPlayerTask's reveal step. The favourite branch also needs favouriteAddOrRemoveIsAllowed
 * to be true, and it only ever clears that flag here.
 */
package app.player3;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.viewmodel.SaveVideoKt;

import com.lorretro.tubemusic.models.VideoData;
import com.lorretro.tubemusic.ui.IframePlayerWithFragmentWithKotlinActivity;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Objects;

// Handles the player's control buttons, chosen by clickId.
public final class PlayerControlClickListener implements View.OnClickListener {
    public final int clickId;
    public final IframePlayerWithFragmentWithKotlinActivity activity;

    public PlayerControlClickListener(IframePlayerWithFragmentWithKotlinActivity activity, int clickId) {
        this.clickId = clickId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Declared outside the switch but used only by the search loop in the previous-video
        // branch.
        int index = 0;
        switch (this.clickId) {
            case 0:
                // Without canReload the click does nothing. Otherwise the progress bar shows, the
                // layout is hidden and the asset page loads with videoId in its query.
                if (activity.canReload) {
                    activity.binding.progressBar.setVisibility(View.VISIBLE);
                    activity.binding.relativeLayout.setVisibility(View.GONE);
                    ((WebView) activity.binding.controls.webView).loadUrl("file:///android_asset/player.html?videoId=" + activity.videoId);
                    // Keeps currentVideoId in step with the reloaded video, because the
                    // previous-video search and the favourite check compare against it.
                    activity.currentVideoId = activity.videoId;
                    activity.dispatchPlayerAction(activity.ACTION_SHOW_SHIMMER);
                    return;
                }
                return;
            case 1:
                // The third argument false makes the match case-sensitive, and a null or any other
                // state string matches neither branch, so the tap is ignored.
                if (StringsKt.equals(activity.playerState, "PLAYING", false)) {
                    // With no WebView yet, a long toast asks the user to wait.
                    if (activity.binding.controls.webView != null) {
                        activity.pauseVideo();
                        return;
                    } else {
                        Toast.makeText(activity, "Please wait...", Toast.LENGTH_LONG).show();
                        return;
                    }
                } else if (StringsKt.equals(activity.playerState, "PAUSED", false)) {
                    if (activity.binding.controls.webView != null) {
                        activity.playVideo();
                        return;
                    } else {
                        Toast.makeText(activity, "Please wait...", Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                if (activity.playerReady) {
                    // Calls the same advance method that DelayedPlayerTask uses, but with false
                    // rather than true.
                    activity.playNextVideo(false);
                    return;
                }
                return;
            case 3:
                if (activity.playerReady) {
                    ArrayList videoList = activity.savedVideoList;
                    if (videoList != null && videoList.size() > 0) {
                        // Stays at the list size when the current video is not in the list
                        int position = videoList.size();
                        int count = videoList.size();
                        // The loop does not stop at a match, so if an id appears twice the later
                        // index wins: for ids a, b, a with a current, position ends at 2 and b is
                        // loaded.
                        for (; index < count; index++) {
                            if (Objects.equals(activity.currentVideoId, ((VideoData) videoList.get(index)).getVideo_id())) {
                                position = index;
                            }
                        }
                        Log.d(activity.TAG, "playPreviousVideo: currentVideoDataPosition is: " + position);
                        // Example with three videos: current at index 2 loads index 1, current at
                        // index 0 wraps to index 2, and a current id not in the list leaves
                        // position at 3, which also loads index 2.
                        if (position > 0) {
                            position--;
                            activity.loadVideo(((VideoData) videoList.get(position)).getVideo_id());
                        } else {
                            // Wraps around to the last video
                            activity.loadVideo(((VideoData) videoList.get(videoList.size() - 1)).getVideo_id());
                        }
                    }
                }
                return;
            case 4:
                VideoData videoData = activity.currentVideo;
                // All three must hold: a current video exists, its id equals currentVideoId, and
                // no earlier toggle is still pending.
                if (videoData != null && Objects.equals(videoData.getVideo_id(), activity.currentVideoId) && activity.favouriteAddOrRemoveIsAllowed) {
                    // Cleared at once, so repeated taps do nothing until favouriteAddOrRemoveIsAllowed is
                    // true again.
                    activity.favouriteAddOrRemoveIsAllowed = false;
                    // When isCurrentInList is false the video is saved; when true it is removed
                    // below.
                    if (!activity.isCurrentInList) {
                        SaveVideoKt.saveVideo(activity.videoViewModel, videoData);
                        Toast.makeText(activity, activity.getString(2132017193), Toast.LENGTH_SHORT).show();
                        Log.i(activity.TAG, "saveVideoDataToFavourite: videoData: " + videoData);
                        return;
                    }
                    // Reached only when isCurrentInList is true.
                    activity.videoViewModel.removeVideo(videoData);
                    Toast.makeText(activity, activity.getString(2132017498), Toast.LENGTH_SHORT).show();
                    Log.i(activity.TAG, "removeVideoDataFromFavourite: videoData: " + videoData);
                    return;
                }
                return;
            default:
                // clickId 4 is the favourite branch, so 5 and any higher or negative id toggles
                // repeat-one here; the flag is read when DelayedPlayerTask runs its
                // replay-or-advance step.
                if (!activity.isRepeatOne) {
                    activity.isRepeatOne = true;
                    // A background from a colour resource plus a tint mark repeat as on, and the
                    // else path below undoes both.
                    activity.binding.controls.imageView.setBackgroundColor(ContextCompat.getColor(activity, 2131099768));
                    ((ImageView) activity.binding.controls.imageView).setColorFilter(Color.parseColor("#ffcdd2"));
                    Toast.makeText(activity, "Repeat one enabled.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Turning repeat off clears the background and restores a white tint, with no toast.
                activity.isRepeatOne = false;
                activity.binding.controls.imageView.setBackgroundColor(Color.TRANSPARENT);
                ((ImageView) activity.binding.controls.imageView).setColorFilter(Color.parseColor("#ffffff"));
                return;
        }
    }
}
