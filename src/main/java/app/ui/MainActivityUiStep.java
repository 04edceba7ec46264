/*
 * A Runnable that performs one UI step of the activity, chosen by the code fixed at construction,
 * by reading and writing the activity's public flags, maps, views and player. The cases act
 * together as a small state machine over those shared fields: case 0 arms the music button and
 * case 2 shows it, cases 3, 4, 8 and 9 hide it, and cases 8 and 9 reset the loading flags before
 * sending the web view elsewhere. The step keeps no state of its own beyond its code and activity.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.media3.common.Player;

import com.lorretro.tubemusic.MainActivity;
import kotlin.jvm.internal.Intrinsics;
import player.ui.MediaUtil;
import app.player2.PlayerHolder;

/**
 * Runs one UI step of the activity chosen by action. Codes 0 to 12 each have their own case, and
 * any other value falls to the default case, which pauses or resumes playback. Every case touches
 * views, so it has to run on the main thread. Case 9 posts code 10 through the main looper.
 */
public final class MainActivityUiStep implements Runnable {

    /**
     * The step code: run switches on it, and it cannot change after construction.
     */
    public final int action;
    /**
     * The activity whose fields and views every case reads and writes.
     */
    public final MainActivity activity;

    public MainActivityUiStep(int action, MainActivity activity) {
        this.action = action;
        this.activity = activity;
    }


    /**
     * Every case returns as soon as its work is done, so no case falls through into the next one.
     */
    @Override
    public final void run() {
        switch (action) {
            case 0: {
                MainActivity mainActivity = this.activity;
                mainActivity.isReadyForMusicFab = true;
                // Clear sessionMap only if playerSource is different from currentVideoId
                String currentVideoId = MainActivity.extractVideoIdFromUrl(mainActivity.lastYouTubeUrl);
                // Both maps are cleared only when the player source differs from the id taken from
                // the page URL. When they match, the per-video entries are kept.
                if (!Intrinsics.areEqual(mainActivity.currentPlayerSource, currentVideoId)) {
                    mainActivity.sessionMap.clear();
                    mainActivity.videoUrlMap.clear();
                }
                return;
            }
            case 1: {
                this.activity.showInterstitialOrToast(false);
                return;
            }
            case 2: {
                // A null source gives a null map lookup, and null never equals false. So a source
                // with no session entry never shows the button. An empty source is rejected
                // explicitly.
                if (!this.activity.isMusicFabEnabled && !Intrinsics.areEqual(this.activity.currentPlayerSource, "") && Intrinsics.areEqual(this.activity.sessionMap.get(this.activity.currentPlayerSource), false)) {
                    // Checking visibility first means an already visible button is not set again,
                    // and the log line below is written only when the button changes from hidden
                    // to shown.
                    if (this.activity.getBinding().musicFab.getVisibility() != View.VISIBLE) {
                        // The ready flag is set by case 0 and reset by cases 8 and 9, so after
                        // those the button stays hidden until case 0 runs again. Title and channel
                        // must both be non-empty.
                        if (this.activity.isReadyForMusicFab && !this.activity.isMusicFabDisabled && !Intrinsics.areEqual(this.activity.currentVideoTitle, "") && !Intrinsics.areEqual(this.activity.currentChannelName, "")) {
                            this.activity.getBinding().musicFab.setVisibility(View.VISIBLE);
                            // Example: source "abc" with sessionMap {abc=false}, button not
                            // enabled, ready flag set, not disabled, and a non-empty title and
                            // channel is the only kind of state that reaches this line.
                            Log.d("TAG", "showMusicFAB: Called");
                        }
                    }
                }
                return;
            }
            case 3: {
                // The button is kept only while the page is loading and the session map is empty.
                // Every other combination hides it.
                if (!this.activity.isWebViewLoading || !this.activity.sessionMap.isEmpty()) {
                    this.activity.hideMusicFab();
                }
                if (!Intrinsics.areEqual(this.activity.currentPlayerSource, "")) {
                    // Points the page URL at the watch page of the player source before the page
                    // script refreshes its data. Nothing happens when the source is empty.
                    this.activity.lastYouTubeUrl = "https://m.youtube.com/watch?v=" + this.activity.currentPlayerSource;
                    // A javascript: URL runs the named function in the loaded page instead of
                    // navigating. lastYouTubeUrl is set just before, so it already names the new
                    // watch page when that function runs.
                    this.activity.getBinding().webView.loadUrl("javascript:updateCurrentVideoData();");
                }
                return;
            }
            case 4: {
                // The button is hidden for every URL before the flags are chosen.
                this.activity.hideMusicFab();
                // The home page, the search state and the results URL check count as browsing and
                // get the opposite flag values from every other page.
                if (!Intrinsics.areEqual(this.activity.lastYouTubeUrl, "https://m.youtube.com/#searching") &&
                    !Intrinsics.areEqual(this.activity.lastYouTubeUrl, "https://m.youtube.com/") &&
                    !kotlin.text.StringsKt.startsWith(this.activity.lastYouTubeUrl, "https://m.youtube.com/results?sp=mAEA&search_query", false)) {
                    this.activity.isAdShownRecently = true;
                    this.activity.isPlayedListRefreshNeeded = true;
                    this.activity.isCurrentInPlayedList = false;
                } else {
                    this.activity.isAdShownRecently = false;
                    this.activity.isPlayedListRefreshNeeded = false;
                    this.activity.isCurrentInPlayedList = true;
                }
                return;
            }
            case 5: {
                this.activity.isFavoriteCallAllowed = true;
                return;
            }
            case 6: {
                PlayerHolder playerHolder = this.activity.getPlayer();
                // getPlayer may return null, so the player is read only through a holder that
                // exists; with no holder, player stays null and the bar is hidden.
                Player player = playerHolder != null ? playerHolder.getPlayer() : null;
                // The bar shows only with a player that holds a media item and is not idle. The
                // margin flag follows the bar, so the fab margin is applied only while the bar is
                // visible.
                if (player == null || player.getCurrentMediaItem() == null || player.getPlaybackState() == Player.STATE_IDLE) {
                    this.activity.getBinding().playerBar.setVisibility(View.GONE);
                    this.activity.isMusicFabMarginApplied = false;
                } else {
                    this.activity.getBinding().playerBar.setVisibility(View.VISIBLE);
                    this.activity.isMusicFabMarginApplied = true;
                    // The flag is set before applyMusicFabMargin is called, so that method runs
                    // with it already true.
                    this.activity.applyMusicFabMargin();
                }
                return;
            }
            case 7: {
                this.activity.getBinding().errorLayout.setVisibility(View.GONE);
                this.activity.getBinding().contentLayout.setVisibility(View.VISIBLE);
                // Retries the current page after switching from the error view back to the
                // content.
                this.activity.getBinding().webView.loadUrl(this.activity.lastYouTubeUrl);
                // loadUrl returns at once, so ads are requested while the page is still loading,
                // not after it finishes.
                this.activity.loadAdsIfNeeded();
                return;
            }
            case 8: {
                this.activity.isPlayerReady = true;
                this.activity.isFavoriteListActive = false;
                this.activity.isReadyForMusicFab = false;
                this.activity.isWebViewLoading = false;
                this.activity.isMusicFabEnabled = true;
                this.activity.hideMusicFab();
                // Only videoUrlMap is cleared here; sessionMap keeps its entries, unlike case 0,
                // which can clear both.
                this.activity.videoUrlMap.clear();
                // History is used only when no refresh is pending, there is somewhere to go back
                // to, and back navigation is not blocked. Otherwise back navigation is blocked
                // from then on, and the home page is loaded directly.
                if (!this.activity.isPlayedListRefreshNeeded && this.activity.getBinding().webView.canGoBack() && !this.activity.isBackNavigationBlocked) {
                    // The return skips the else branch, so in this path isBackNavigationBlocked
                    // and the refresh flags keep their values.
                    this.activity.onBackPressed();
                    return;
                } else {
                    this.activity.isBackNavigationBlocked = true;
                    this.activity.isAdShownRecently = false;
                    this.activity.isPlayedListRefreshNeeded = false;
                    this.activity.getBinding().webView.loadUrl("https://m.youtube.com/");
                }
                return;
            }
            case 9: {
                // Unlike case 8, back navigation is blocked whatever the state, and history is
                // never used.
                this.activity.isBackNavigationBlocked = true;
                this.activity.isFavoriteListActive = false;
                this.activity.isReadyForMusicFab = false;
                this.activity.isWebViewLoading = false; // Reset flag
                this.activity.isMusicFabEnabled = true;
                this.activity.hideMusicFab();
                this.activity.isAdShownRecently = false;
                this.activity.isPlayedListRefreshNeeded = false;
                PlayerHolder playerHolder = this.activity.getPlayer();
                // True only when a holder exists and MediaUtil reports the player as audio.
                this.activity.isBottomSheetShown = playerHolder != null && MediaUtil.isPlaying(playerHolder.getPlayer());
                // With no seek pending, the web view first loads a blank local page. Code 10 then
                // loads the home page 100 ms later. With a seek pending, the home page loads at
                // once.
                if (!this.activity.isSeekToPlayedTimeEnabled) {
                    // Hiding the error view now keeps it off screen during the 100 ms gap; code 10
                    // hides it again and shows the content.
                    this.activity.getBinding().errorLayout.setVisibility(View.GONE);
                    this.activity.getBinding().webView.loadUrl("file:///android_asset/blank_page.html");
                    // The Handler is not stored anywhere, so nothing here can cancel the posted
                    // step once it is queued.
                    new Handler(Looper.getMainLooper()).postDelayed(new MainActivityUiStep(10, this.activity), 100L);
                } else {
                    // In this branch the error and content views are left as they were.
                    this.activity.getBinding().webView.loadUrl("https://m.youtube.com/");
                }
                return;
            }
            case 10: {
                // This is the same view switch as case 7, but it always loads the home page rather
                // than lastYouTubeUrl, and it requests no ads.
                this.activity.getBinding().errorLayout.setVisibility(View.GONE);
                this.activity.getBinding().contentLayout.setVisibility(View.VISIBLE);
                this.activity.getBinding().webView.loadUrl("https://m.youtube.com/");
                return;
            }
            case 11: {
                // The fourth argument is empty; the observer's case 2 fills that slot with the
                // thumbnail URL.
                this.activity.updatePlayedMediaItems(this.activity.currentVideoIdFromUrl, this.activity.currentVideoTitle, this.activity.currentChannelName, "");
                return;
            }
            case 12: {
                PlayerHolder playerHolder = this.activity.getPlayer();
                // Resumes only for non-audio media. An idle player is prepared first, because
                // play() alone does not leave STATE_IDLE.
                if (playerHolder != null && !MediaUtil.isPlaying(playerHolder.getPlayer())) {
                    // getPlayer is called again before each use instead of reusing playerHolder,
                    // and each result is checked for null on its own.
                    PlayerHolder current = this.activity.getPlayer();
                    if (current != null && current.getPlayer().getPlaybackState() == Player.STATE_IDLE) {
                        current = this.activity.getPlayer();
                        if (current != null) {
                            // Example: a player in STATE_IDLE is prepared here and then played
                            // below, while a paused player in STATE_READY goes straight to play().
                            current.getPlayer().prepare();
                        }
                    }
                    current = this.activity.getPlayer();
                    if (current != null) {
                        current.getPlayer().play();
                    }
                }
                return;
            }
            default: {
                // Any code outside 0 to 12, for example 13 or -1, lands here, so an unexpected
                // code toggles playback rather than doing nothing.
                PlayerHolder playerHolder = this.activity.getPlayer();
                // Audio is paused, and anything else is prepared if idle and then played. With no
                // holder, every step is skipped.
                if (playerHolder != null && MediaUtil.isPlaying(playerHolder.getPlayer())) {
                    PlayerHolder current = this.activity.getPlayer();
                    if (current != null) {
                        current.getPlayer().pause();
                    }
                } else {
                    PlayerHolder current = this.activity.getPlayer();
                    if (current != null && current.getPlayer().getPlaybackState() == Player.STATE_IDLE) {
                        current = this.activity.getPlayer();
                        if (current != null) {
                            current.getPlayer().prepare();
                        }
                    }
                    current = this.activity.getPlayer();
                    if (current != null) {
                        current.getPlayer().play();
                    }
                }
            }
        }
    }
}
