package app.player3;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.viewmodel.SaveVideoKt;
import app.viewmodel.VideoViewModel2;

import com.lorretro.tubemusic.models.VideoData;
import com.lorretro.tubemusic.ui.IframePlayerWithFragmentWithKotlinActivity;

import databinding.ActivityPlayerBinding;
import databinding.ControlsBinding;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Objects;

// Handles the player's control buttons, chosen by clickId.
public final class PlayerControlClickListener implements View.OnClickListener {
    /**
     * 0 reload, 1 play/pause, 2 next, 3 previous, 4 favourite toggle, any other id toggles
     * repeat-one.
     */
    public final int clickId;
    public final IframePlayerWithFragmentWithKotlinActivity activity;

    public PlayerControlClickListener(IframePlayerWithFragmentWithKotlinActivity iframePlayerWithFragmentWithKotlinActivity, int i) {
        this.clickId = i;
        this.activity = iframePlayerWithFragmentWithKotlinActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.clickId;
        int i2 = 0;
        IframePlayerWithFragmentWithKotlinActivity iframePlayerWithFragmentWithKotlinActivity = this.activity;
        switch (i) {
            case 0:
                int i3 = IframePlayerWithFragmentWithKotlinActivity.DEFAULT_INT;
                // Without canReload the click does nothing. Otherwise the progress bar shows (0 is
                // VISIBLE), the layout is hidden (8 is GONE) and the asset page loads with videoId
                // in its query.
                if (iframePlayerWithFragmentWithKotlinActivity.canReload) {
                    ActivityPlayerBinding activityPlayerBinding = iframePlayerWithFragmentWithKotlinActivity.binding;
                    ((ProgressBar) activityPlayerBinding.progressBar).setVisibility(0);
                    ActivityPlayerBinding activityPlayerBinding2 = iframePlayerWithFragmentWithKotlinActivity.binding;
                    ((RelativeLayout) activityPlayerBinding2.relativeLayout).setVisibility(8);
                    ActivityPlayerBinding activityPlayerBinding3 = iframePlayerWithFragmentWithKotlinActivity.binding;
                    ((WebView) ((ControlsBinding) activityPlayerBinding3.controls).webView).loadUrl("file:///android_asset/player.html?videoId=" + iframePlayerWithFragmentWithKotlinActivity.videoId);
                    // Kept in step with the loaded video so the previous-video search and the
                    // favourite check compare against it.
                    iframePlayerWithFragmentWithKotlinActivity.currentVideoId = iframePlayerWithFragmentWithKotlinActivity.videoId;
                    iframePlayerWithFragmentWithKotlinActivity.dispatchPlayerAction(iframePlayerWithFragmentWithKotlinActivity.ACTION_SHOW_SHIMMER);
                    return;
                }
                return;
            case 1:
                int i4 = IframePlayerWithFragmentWithKotlinActivity.DEFAULT_INT;
                // Only PLAYING and PAUSED act; any other state ignores the click.
                if (StringsKt.equals(iframePlayerWithFragmentWithKotlinActivity.playerState, "PLAYING", false)) {
                    ActivityPlayerBinding activityPlayerBinding4 = iframePlayerWithFragmentWithKotlinActivity.binding;
                    // With no WebView yet, a long toast (duration 1) asks the user to wait.
                    if (((WebView) ((ControlsBinding) activityPlayerBinding4.controls).webView) != null) {
                        iframePlayerWithFragmentWithKotlinActivity.pauseVideo();
                        return;
                    } else {
                        Toast.makeText(iframePlayerWithFragmentWithKotlinActivity, "Please wait...", 1).show();
                        return;
                    }
                } else if (StringsKt.equals(iframePlayerWithFragmentWithKotlinActivity.playerState, "PAUSED", false)) {
                    ActivityPlayerBinding activityPlayerBinding5 = iframePlayerWithFragmentWithKotlinActivity.binding;
                    if (((WebView) ((ControlsBinding) activityPlayerBinding5.controls).webView) != null) {
                        iframePlayerWithFragmentWithKotlinActivity.playVideo();
                        return;
                    } else {
                        Toast.makeText(iframePlayerWithFragmentWithKotlinActivity, "Please wait...", 1).show();
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                int i5 = IframePlayerWithFragmentWithKotlinActivity.DEFAULT_INT;
                // Ignored until the player-ready task has set playerReady.
                if (iframePlayerWithFragmentWithKotlinActivity.playerReady) {
                    iframePlayerWithFragmentWithKotlinActivity.playNextVideo(false);
                    return;
                }
                return;
            case 3:
                int i6 = IframePlayerWithFragmentWithKotlinActivity.DEFAULT_INT;
                if (iframePlayerWithFragmentWithKotlinActivity.playerReady) {
                    // A null or empty list does nothing.
                    ArrayList arrayList = iframePlayerWithFragmentWithKotlinActivity.savedVideoList;
                    if (arrayList != null && arrayList.size() > 0) {
                        ArrayList arrayList2 = iframePlayerWithFragmentWithKotlinActivity.savedVideoList;
                        // Stays at the list size when the current video is not in the list
                        int size = arrayList2.size();
                        ArrayList arrayList3 = iframePlayerWithFragmentWithKotlinActivity.savedVideoList;
                        int size2 = arrayList3.size();
                        // The loop never breaks, so if an id appears twice the last match wins.
                        for (; i2 < size2; i2++) {
                            String str = iframePlayerWithFragmentWithKotlinActivity.currentVideoId;
                            ArrayList arrayList4 = iframePlayerWithFragmentWithKotlinActivity.savedVideoList;
                            if (Objects.equals(str, ((VideoData) arrayList4.get(i2)).getVideo_id())) {
                                size = i2;
                            }
                        }
                        String message = "playPreviousVideo: currentVideoDataPosition is: " + size;
                        Log.d(iframePlayerWithFragmentWithKotlinActivity.TAG, message);
                        // Steps back one place; a current video that is not in the list keeps the
                        // size, so it loads the last item. With [a, b, c]: b gives 1 and loads a,
                        // a gives 0 and wraps to c, an unknown id gives 3 and loads index 2, c.
                        if (size > 0) {
                            size--;
                            ArrayList arrayList5 = iframePlayerWithFragmentWithKotlinActivity.savedVideoList;
                            iframePlayerWithFragmentWithKotlinActivity.loadVideo(((VideoData) arrayList5.get(size)).getVideo_id());
                        } else {
                            // Wraps around to the last video
                            ArrayList arrayList6 = iframePlayerWithFragmentWithKotlinActivity.savedVideoList;
                            ArrayList arrayList7 = iframePlayerWithFragmentWithKotlinActivity.savedVideoList;
                            iframePlayerWithFragmentWithKotlinActivity.loadVideo(((VideoData) arrayList6.get(arrayList7.size() - 1)).getVideo_id());
                        }
                    }
                }
                return;
            case 4:
                int i11 = IframePlayerWithFragmentWithKotlinActivity.DEFAULT_INT;
                VideoData videoData = iframePlayerWithFragmentWithKotlinActivity.currentVideo;
                // Needs a current video whose id matches currentVideoId and an open toggle.
                if (videoData != null && Objects.equals(videoData.getVideo_id(), iframePlayerWithFragmentWithKotlinActivity.currentVideoId) && iframePlayerWithFragmentWithKotlinActivity.favouriteAddOrRemoveIsAllowed) {
                    // Cleared at once, so repeated taps do nothing until favouriteAddOrRemoveIsAllowed is
                    // true again.
                    iframePlayerWithFragmentWithKotlinActivity.favouriteAddOrRemoveIsAllowed = false;
                    boolean z = iframePlayerWithFragmentWithKotlinActivity.isCurrentInList;
                    String str2 = iframePlayerWithFragmentWithKotlinActivity.TAG;
                    // When isCurrentInList is false the video is saved; when true it is removed
                    // below.
                    if (!z) {
                        VideoData videoData2 = iframePlayerWithFragmentWithKotlinActivity.currentVideo;
                        VideoViewModel2 videoViewModel2 = iframePlayerWithFragmentWithKotlinActivity.videoViewModel;
                        SaveVideoKt.saveVideo(videoViewModel2, videoData2);
                        Toast.makeText(iframePlayerWithFragmentWithKotlinActivity, iframePlayerWithFragmentWithKotlinActivity.getString(2132017193), 0).show();
                        Log.i(str2, "saveVideoDataToFavourite: videoData: " + videoData2);
                        return;
                    }
                    VideoData videoData3 = iframePlayerWithFragmentWithKotlinActivity.currentVideo;
                    VideoViewModel2 videoViewModel22 = iframePlayerWithFragmentWithKotlinActivity.videoViewModel;
                    videoViewModel22.removeVideo(videoData3);
                    Toast.makeText(iframePlayerWithFragmentWithKotlinActivity, iframePlayerWithFragmentWithKotlinActivity.getString(2132017498), 0).show();
                    Log.i(str2, "removeVideoDataFromFavourite: videoData: " + videoData3);
                    return;
                }
                return;
            default:
                // The repeat flag is the one the replay-or-advance task checks.
                int i12 = IframePlayerWithFragmentWithKotlinActivity.DEFAULT_INT;
                if (!iframePlayerWithFragmentWithKotlinActivity.isRepeatOne) {
                    iframePlayerWithFragmentWithKotlinActivity.isRepeatOne = true;
                    ActivityPlayerBinding activityPlayerBinding6 = iframePlayerWithFragmentWithKotlinActivity.binding;
                    ((ImageView) ((ControlsBinding) activityPlayerBinding6.controls).imageView).setBackgroundColor(ContextCompat.getColor(iframePlayerWithFragmentWithKotlinActivity, 2131099768));
                    ActivityPlayerBinding activityPlayerBinding7 = iframePlayerWithFragmentWithKotlinActivity.binding;
                    ((ImageView) ((ControlsBinding) activityPlayerBinding7.controls).imageView).setColorFilter(Color.parseColor("#ffcdd2"));
                    Toast.makeText(iframePlayerWithFragmentWithKotlinActivity, "Repeat one enabled.", 0).show();
                    return;
                }
                // Turning repeat off clears the background (0 is transparent) and restores a white
                // tint, with no toast.
                iframePlayerWithFragmentWithKotlinActivity.isRepeatOne = false;
                ActivityPlayerBinding activityPlayerBinding8 = iframePlayerWithFragmentWithKotlinActivity.binding;
                ((ImageView) ((ControlsBinding) activityPlayerBinding8.controls).imageView).setBackgroundColor(0);
                ActivityPlayerBinding activityPlayerBinding9 = iframePlayerWithFragmentWithKotlinActivity.binding;
                ((ImageView) ((ControlsBinding) activityPlayerBinding9.controls).imageView).setColorFilter(Color.parseColor("#ffffff"));
                return;
        }
    }
}
