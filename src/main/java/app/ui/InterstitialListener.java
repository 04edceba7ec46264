/*
 * Routes interstitial ad callbacks to one of two host activities, chosen by type. For the
 * MainActivity host, only a close or a video error does any work. It requests the next ad, resumes
 * the music player if an ad was pending and playback had stopped, clears the pending flag, and
 * then shows the restriction dialog. For the other host, every callback logs under the activity's
 * TAG. An impression sets isInterstitialShowing, and a close or a video error clears it, reloads
 * pendingVideoId and requests the next ad.
 */
package app.ui;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.Player;

import com.lorretro.tubemusic.MainActivity;
import com.lorretro.tubemusic.ui.IframePlayerWithFragmentWithKotlinActivity;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.interstitial.InterstitialAdListener;
import com.tradplus.ads.open.interstitial.TPInterstitial;

import kotlin.jvm.internal.Intrinsics;
import app.player2.PlayerHolder;
import player.ui.MediaUtil;

public final class InterstitialListener implements InterstitialAdListener {
    // 0 serves MainActivity, any other value IframePlayerWithFragmentWithKotlinActivity
    public final int type;
    /**
     * Each callback casts this activity to the class that its type selects, so it must be a
     * MainActivity when type is 0. A mismatched pair throws ClassCastException on the first
     * callback that reaches a cast.
     */
    public final AppCompatActivity activity;

    public InterstitialListener(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onAdClicked(TPAdInfo tpAdInfo) {
        switch (this.type) {
            case 0:
                return;
            default:
                // The null check is made only on the non-zero path, where it throws
                // NullPointerException for a null argument. The type 0 path returns without
                // looking at the argument, so a null is accepted there.
                Intrinsics.checkNotNullParameter(tpAdInfo, "tpAdInfo");
                Log.d(((IframePlayerWithFragmentWithKotlinActivity) this.activity).TAG, "onAdClicked: Interstitial Clicked: " + tpAdInfo);
                return;
        }
    }

    @Override
    public final void onAdClosed(TPAdInfo tpAdInfo) {
        int i = this.type;
        AppCompatActivity appCompatActivity = this.activity;
        switch (i) {
            case 0:
                MainActivity mainActivity = (MainActivity) appCompatActivity;
                // checkNotNull throws if the activity has no interstitial yet. The next ad is
                // requested before playback is touched, so it is asked for even when no ad was
                // pending.
                TPInterstitial interstitial = mainActivity.tradPlusInterstitial;
                Intrinsics.checkNotNull(interstitial);
                interstitial.loadAd();
                // Playback is resumed only when an ad was pending. The flag is cleared afterwards,
                // so a second close or error callback will not resume playback again.
                if (mainActivity.isAdPending) {
                    boolean shouldResume;
                    boolean isIdle;
                    PlayerHolder player = mainActivity.getPlayer();
                    // Resuming is wanted only when a player holder exists and is not playing. A
                    // null holder skips every later step except clearing the flag and showing the
                    // dialog.
                    if (player != null && !MediaUtil.isPlaying(player.getPlayer())) {
                        shouldResume = true;
                    } else {
                        shouldResume = false;
                    }
                    if (shouldResume) {
                        PlayerHolder player2 = mainActivity.getPlayer();
                        // A Media3 player in STATE_IDLE has no prepared media, so play() alone
                        // would not start it. It is prepared first, and a player in any other
                        // state goes straight to play().
                        if (player2 != null && player2.getPlayer().getPlaybackState() == Player.STATE_IDLE) {
                            isIdle = true;
                        } else {
                            isIdle = false;
                        }
                        if (isIdle) {
                            PlayerHolder player3 = mainActivity.getPlayer();
                            if (player3 != null) {
                                player3.getPlayer().prepare();
                            }
                        }
                        // The holder is fetched again and null-checked at each step instead of
                        // being kept in a local from the first fetch.
                        PlayerHolder player4 = mainActivity.getPlayer();
                        if (player4 != null) {
                            player4.getPlayer().play();
                        }
                    }
                    mainActivity.isAdPending = false;
                }
                // The dialog is shown after every close on this path, whether or not an ad was
                // pending.
                mainActivity.showRestrictionDialog();
                return;
            default:
                Intrinsics.checkNotNullParameter(tpAdInfo, "tpAdInfo");
                IframePlayerWithFragmentWithKotlinActivity iframeActivity = (IframePlayerWithFragmentWithKotlinActivity) appCompatActivity;
                // The showing flag set in onAdImpression is cleared first. Then the video is
                // reloaded from pendingVideoId and the next interstitial is requested.
                iframeActivity.isInterstitialShowing = false;
                iframeActivity.loadVideo(iframeActivity.pendingVideoId);
                TPInterstitial interstitialAd = iframeActivity.interstitialAd;
                Intrinsics.checkNotNull(interstitialAd);
                interstitialAd.loadAd();
                String tag = iframeActivity.TAG;
                Log.d(tag, "onAdClosed: Interstitial Closed: " + tpAdInfo);
                return;
        }
    }

    @Override
    public final void onAdFailed(TPAdError tpAdError) {
        switch (this.type) {
            case 0:
                return;
            default:
                Intrinsics.checkNotNullParameter(tpAdError, "tpAdError");
                // Only the error message is logged. This callback does not request another ad or
                // reload a video.
                Log.d(((IframePlayerWithFragmentWithKotlinActivity) this.activity).TAG, "onAdFailed: Interstitial Failed: " + tpAdError.getErrorMsg());
                return;
        }
    }

    @Override
    public final void onAdImpression(TPAdInfo tpAdInfo) {
        switch (this.type) {
            case 0:
                return;
            default:
                Intrinsics.checkNotNullParameter(tpAdInfo, "tpAdInfo");
                IframePlayerWithFragmentWithKotlinActivity iframeActivity = (IframePlayerWithFragmentWithKotlinActivity) this.activity;
                // Set only here, and cleared again in onAdClosed and onAdVideoError.
                iframeActivity.isInterstitialShowing = true;
                String tag = iframeActivity.TAG;
                Log.d(tag, "onAdImpression: Interstitial: " + tpAdInfo);
                return;
        }
    }

    @Override
    public final void onAdLoaded(TPAdInfo tpAdInfo) {
        switch (this.type) {
            case 0:
                return;
            default:
                Intrinsics.checkNotNullParameter(tpAdInfo, "tpAdInfo");
                Log.d(((IframePlayerWithFragmentWithKotlinActivity) this.activity).TAG, "onAdLoaded: Interstitial Loaded: " + tpAdInfo);
                return;
        }
    }

    @Override
    public final void onAdVideoEnd(TPAdInfo tpAdInfo) {
        switch (this.type) {
            case 0:
                return;
            default:
                Intrinsics.checkNotNullParameter(tpAdInfo, "tpAdInfo");
                Log.d(((IframePlayerWithFragmentWithKotlinActivity) this.activity).TAG, "onAdVideoEnd: Interstitial VideoEnd: " + tpAdInfo);
                return;
        }
    }

    @Override
    public final void onAdVideoError(TPAdInfo tpAdInfo, TPAdError tpAdError) {
        int i = this.type;
        AppCompatActivity appCompatActivity = this.activity;
        switch (i) {
            case 0:
                // For the type 0 host, a failed ad video takes the same steps as onAdClosed:
                // request the next ad, resume stalled playback if an ad was pending, clear the
                // flag, and show the dialog.
                MainActivity mainActivity = (MainActivity) appCompatActivity;
                TPInterstitial interstitial = mainActivity.tradPlusInterstitial;
                Intrinsics.checkNotNull(interstitial);
                interstitial.loadAd();
                if (mainActivity.isAdPending) {
                    boolean shouldResume;
                    boolean isIdle;
                    PlayerHolder player = mainActivity.getPlayer();
                    if (player != null && !MediaUtil.isPlaying(player.getPlayer())) {
                        shouldResume = true;
                    } else {
                        shouldResume = false;
                    }
                    if (shouldResume) {
                        PlayerHolder player2 = mainActivity.getPlayer();
                        if (player2 != null && player2.getPlayer().getPlaybackState() == Player.STATE_IDLE) {
                            isIdle = true;
                        } else {
                            isIdle = false;
                        }
                        if (isIdle) {
                            PlayerHolder player3 = mainActivity.getPlayer();
                            if (player3 != null) {
                                player3.getPlayer().prepare();
                            }
                        }
                        PlayerHolder player4 = mainActivity.getPlayer();
                        if (player4 != null) {
                            player4.getPlayer().play();
                        }
                    }
                    mainActivity.isAdPending = false;
                }
                mainActivity.showRestrictionDialog();
                return;
            default:
                Intrinsics.checkNotNullParameter(tpAdInfo, "tpAdInfo");
                // Both arguments are null-checked here, unlike the type 0 path, which never reads
                // them.
                Intrinsics.checkNotNullParameter(tpAdError, "tpAdError");
                IframePlayerWithFragmentWithKotlinActivity iframeActivity = (IframePlayerWithFragmentWithKotlinActivity) appCompatActivity;
                // This branch mirrors the non-zero onAdClosed path, so a video error frees the
                // screen and reloads pendingVideoId just as a close does.
                iframeActivity.isInterstitialShowing = false;
                iframeActivity.loadVideo(iframeActivity.pendingVideoId);
                TPInterstitial interstitialAd = iframeActivity.interstitialAd;
                Intrinsics.checkNotNull(interstitialAd);
                interstitialAd.loadAd();
                String tag = iframeActivity.TAG;
                Log.d(tag, "onAdVideoError: Interstitial Video Error: " + tpAdError.getErrorMsg());
                return;
        }
    }

    @Override
    public final void onAdVideoStart(TPAdInfo tpAdInfo) {
        switch (this.type) {
            case 0:
                return;
            default:
                Intrinsics.checkNotNullParameter(tpAdInfo, "tpAdInfo");
                // Non-zero hosts only log the start, with no change to activity state.
                Log.d(((IframePlayerWithFragmentWithKotlinActivity) this.activity).TAG, "onAdVideoStart: Interstitial VideoStart: " + tpAdInfo);
                return;
        }
    }
}
