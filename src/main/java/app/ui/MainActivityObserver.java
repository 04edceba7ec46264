/*
 * Routes LiveData updates into MainActivity state, with one observer instance per data stream
 * chosen by an integer action code. onChanged casts its argument to the type that action expects:
 * a favourites list, an online flag, a Resource wrapping a track lookup, a Resource wrapping
 * remote ad and feature settings, or a Resource wrapping a saved-video list. Each branch writes
 * its results straight into public fields of the shared activity, updates views through its
 * binding, and saves some values with Paper or SharedPreferences. Resource branches follow a
 * Loading state and then a Success or Error state, and the activity's isLoading and isAdRequested
 * flags track that sequence.
 */
package app.ui;

import android.app.Dialog;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.lorretro.tubemusic.MainActivity;
import com.lorretro.tubemusic.R;
import com.lorretro.tubemusic.models.AdManagerResponse;
import com.lorretro.tubemusic.models.CacheClearCode;
import com.lorretro.tubemusic.models.RestrictedItem;
import com.lorretro.tubemusic.models.VideoResponse;
import com.lorretro.tubemusic.models.yt.High;
import com.lorretro.tubemusic.models.yt.Item;
import com.lorretro.tubemusic.models.yt.Snippet;
import com.lorretro.tubemusic.models.yt.Thumbnails;
import com.lorretro.tubemusic.models.yt.YtResponse;
import com.lorretro.tubemusic.util.Resource;

import kotlin.jvm.internal.Intrinsics;
import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements the raw Observer type, so onChanged receives an Object and each branch casts it; an
 * instance registered on a stream whose values do not match its action fails with
 * ClassCastException on the first update.
 */
public final class MainActivityObserver implements Observer {

    /**
     * Selects the branch in onChanged: 0, 1, 2 and 3 each have their own case, and any other value
     * falls to the default case that handles saved-video data.
     */
    public final int action;
    /**
     * Every branch reads and writes fields and views of this activity; apart from action, the
     * observer holds no state of its own.
     */
    public final MainActivity activity;

    public MainActivityObserver(int action, MainActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        switch (action) {
            case 0: {
                // A null list is ignored and the previous favourites stay shown; a non-null list
                // must be an ArrayList, because it is cast and stored as one before the adapter's
                // differ receives it.
                List items = (List) t;
                if (items != null) {
                    this.activity.favoriteItems = (ArrayList) items;
                    this.activity.favoritePlayedMediaItemAdapter.differ.submitList(this.activity.favoriteItems);
                }
                return;
            }
            case 1: {
                Boolean isOnline = (Boolean) t;
                // A null value throws here instead of being read as offline, so the source stream
                // must always emit a definite Boolean.
                Intrinsics.checkNotNull(isOnline);
                // The loading overlay hides when isPlaybackStarted becomes true and shows again
                // when it becomes false, so the two stay in step on every emission.
                if (isOnline) {
                    this.activity.getBinding().loadingView.setVisibility(View.GONE);
                    this.activity.isPlaybackStarted = true;
                } else {
                    this.activity.getBinding().loadingView.setVisibility(View.VISIBLE);
                    this.activity.isPlaybackStarted = false;
                }
                return;
            }
            case 2: {
                Resource resource = (Resource) t;
                // Stays empty unless the first item has a high thumbnail with a non-null URL, and
                // is passed on as the thumbnail even when empty.
                String thumbnailUrl = "";
                if (resource instanceof Resource.Success) {
                    YtResponse ytResponse = (YtResponse) resource.getData();
                    // A null response, null items or an empty list all end in the same toast; past
                    // this check, items.get(0) is safe to call.
                    if ((ytResponse != null ? ytResponse.getItems() : null) == null || ytResponse.getItems().isEmpty()) {
                        Toast.makeText(this.activity, this.activity.getString(R.string.no_media_found), Toast.LENGTH_SHORT).show();
                    } else {
                        // Only restriction codes 1, 3 and 4 take this branch; a null code or any
                        // other number falls through to the normal playback handling below.
                        if (ytResponse.getRestrictionCode() != null &&
                                (ytResponse.getRestrictionCode() != null && ytResponse.getRestrictionCode() == 1 ||
                                        ytResponse.getRestrictionCode() != null && ytResponse.getRestrictionCode() == 3 ||
                                        ytResponse.getRestrictionCode() != null && ytResponse.getRestrictionCode() == 4)) {
                            // The server's message is shown for every restricted code;
                            // String.valueOf turns a null message into the text "null" rather than
                            // throwing.
                            Toast.makeText(this.activity, String.valueOf(ytResponse.getRestrictionMessage()), Toast.LENGTH_SHORT).show();
                            if (ytResponse.getRestrictionCode() != null && ytResponse.getRestrictionCode() == 3) {
                                // Code 3 records the first item in the saved restricted list and
                                // drops it from played items; code 1 removes it from both; code 4
                                // only shows the toast.
                                String videoId = ytResponse.getItems().get(0).getId();
                                RestrictedItem restrictedItem = new RestrictedItem(videoId, ytResponse.getRestrictionCode(), ytResponse.getRestrictionMessage());
                                // The whole list is read, changed and written back under one Paper
                                // key; a missing key starts an empty list.
                                ArrayList restrictedItems = (ArrayList) Paper.book().read("RestrictedVideoListForAudioAndVideoBoth");
                                if (restrictedItems == null) restrictedItems = new ArrayList();
                                // Linear search for the first entry with the same video id, which
                                // leaves i at that entry's index or at -1. With stored ids A, B, C
                                // and videoId B, i ends at 1 and entry 1 is replaced. With videoId
                                // D the iterator runs out, i becomes -1 and a new entry is
                                // appended.
                                Iterator iterator = restrictedItems.iterator();
                                int i = 0;
                                while (true) {
                                    if (!iterator.hasNext()) {
                                        i = -1;
                                        break;
                                    }
                                    Object next = iterator.next();
                                    if (Intrinsics.areEqual(((RestrictedItem) next).getVideoId(), videoId)) {
                                        break;
                                    }
                                    i++;
                                }
                                if (i >= 0) {
                                    restrictedItems.set(i, restrictedItem);
                                } else {
                                    restrictedItems.add(restrictedItem);
                                }
                                Paper.book().write("RestrictedVideoListForAudioAndVideoBoth", restrictedItems);
                                // The restricted id is also removed from played items, so it no
                                // longer appears among them.
                                MainActivity.removePlayedMediaItem(videoId);
                            } else if (ytResponse.getRestrictionCode() != null && ytResponse.getRestrictionCode() == 1) {
                                String allowedVideoId = ytResponse.getItems().get(0).getId();
                                MainActivity.removeRestrictedVideo(allowedVideoId);
                                MainActivity.removePlayedMediaItem(allowedVideoId);
                            }
                        } else {
                            // An unrestricted answer first clears the id from the restricted list,
                            // so a video that was blocked earlier can play again.
                            MainActivity.removeRestrictedVideo(ytResponse.getItems().get(0).getId());
                            String liveBroadcastContent = null;
                            List<Item> liveItems = ytResponse.getItems();
                            if (liveItems != null) {
                                Item liveItem = liveItems.get(0);
                                if (liveItem != null) {
                                    Snippet liveSnippet = liveItem.getSnippet();
                                    if (liveSnippet != null) {
                                        liveBroadcastContent = liveSnippet.getLiveBroadcastContent();
                                    }
                                }
                            }
                            // Live content stops here with a toast, and the activity fields and
                            // played items are left unchanged.
                            if (Intrinsics.areEqual(liveBroadcastContent, "live")) {
                                Toast.makeText(this.activity, this.activity.getString(R.string.live_video_not_supported), Toast.LENGTH_SHORT).show();
                            } else {
                                List<Item> titleItems = ytResponse.getItems();
                                Item titleItem;
                                Snippet titleSnippet;
                                String title;
                                // Each link of the chain is checked in order, and any null,
                                // including a null title, falls back to an empty string; the
                                // result goes into currentVideoId as written.
                                if (titleItems == null || (titleItem = titleItems.get(0)) == null
                                        || (titleSnippet = titleItem.getSnippet()) == null
                                        || (title = titleSnippet.getTitle()) == null) {
                                    title = "";
                                }
                                this.activity.currentVideoId = title;
                                List<Item> channelItems = ytResponse.getItems();
                                Item channelItem;
                                Snippet channelSnippet;
                                String channelTitle;
                                // The same fallback chain is used for the channel title, and its
                                // result goes into currentVideoUrl.
                                if (channelItems == null || (channelItem = channelItems.get(0)) == null
                                        || (channelSnippet = channelItem.getSnippet()) == null
                                        || (channelTitle = channelSnippet.getChannelTitle()) == null) {
                                    channelTitle = "";
                                }
                                this.activity.currentVideoUrl = channelTitle;
                                List<Item> thumbnailItems = ytResponse.getItems();
                                if (thumbnailItems != null) {
                                    Item thumbnailItem = thumbnailItems.get(0);
                                    if (thumbnailItem != null) {
                                        Snippet thumbnailSnippet = thumbnailItem.getSnippet();
                                        if (thumbnailSnippet != null) {
                                            Thumbnails thumbnails = thumbnailSnippet.getThumbnails();
                                            if (thumbnails != null) {
                                                High high = thumbnails.getHigh();
                                                if (high != null) {
                                                    String url = high.getUrl();
                                                    if (url != null) {
                                                        thumbnailUrl = url;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                List<Item> idItems = ytResponse.getItems();
                                if (idItems != null) {
                                    Item idItem = idItems.get(0);
                                    if (idItem != null) {
                                        String id = idItem.getId();
                                        if (id != null) {
                                            // Runs only when the id is non-null. The played-items
                                            // entry gets the title, channel title and thumbnail
                                            // URL gathered above, and the WebView is then allowed
                                            // to start media without a user tap.
                                            this.activity.updatePlayedMediaItems(id, this.activity.currentVideoId, this.activity.currentVideoUrl, thumbnailUrl);
                                            this.activity.getBinding().webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached after every Success outcome (no items, restricted, live or played),
                    // so the dialog closes and isLoading clears in each case.
                    Dialog dialog = this.activity.restrictionDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    this.activity.isLoading = false;
                } else if (resource instanceof Resource.Error) {
                    String message = resource.getMessage();
                    // A null error message skips the log and the toast, but the dialog still
                    // closes and isLoading still clears below.
                    if (message != null) {
                        Log.e(this.activity.logTag, "YtResponse data not Loaded! message: ".concat(message));
                        Toast.makeText(this.activity, this.activity.getString(R.string.no_media_found), Toast.LENGTH_SHORT).show();
                    }
                    Dialog dialog2 = this.activity.restrictionDialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                    this.activity.isLoading = false;
                } else if (resource instanceof Resource.Loading) {
                    Log.d(this.activity.logTag, "YtResponse data is Loading");
                    // Set here and cleared on Success or Error, so it stays true only while a
                    // request is in flight.
                    this.activity.isLoading = true;
                }
                return;
            }
            case 3: {
                Resource adResource = (Resource) t;
                if (adResource instanceof Resource.Success) {
                    // isAdRequested is cleared on Success and Error and set on Loading, so it
                    // tracks the request state.
                    this.activity.isAdRequested = false;
                    AdManagerResponse adManagerResponse = (AdManagerResponse) adResource.getData();
                    if (adManagerResponse != null) {
                        Log.d(this.activity.logTag, "Ad Manager Data Loaded!");
                        // Only the first entry of ad_manager_data is read; an empty list skips all
                        // settings and leaves isAdLoading unchanged.
                        if (kotlin.collections.CollectionsKt.toList((Iterable) adManagerResponse.getAd_manager_data()).size() > 0) {
                            this.activity.isAdLoading = true;
                            // The settings below are applied one at a time, so an exception stops
                            // the run part way: fields written before it keep their new values and
                            // the rest keep their old ones. Calling equals on a null string
                            // throws, and so do parseInt and parseLong on non-numeric text; both
                            // kinds of failure land in the catch.
                            try {
                                // These flags match only the exact lowercase text "true"; "True"
                                // or "1" reads as false.
                                this.activity.isYtDataViaPhp = adManagerResponse.getAd_manager_data().get(0).getYt_current_playing_item_data_via_php().equals("true");
                                this.activity.isAudioPlaylistMode = adManagerResponse.getAd_manager_data().get(0).is_audio_should_play_according_to_yt_playlist().equals("true");
                                // Saved immediately, so this value stays stored even if a later
                                // setting throws.
                                android.preference.PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putBoolean("isAudioShouldPlayAccordingToYTPlaylist", this.activity.isAudioPlaylistMode).apply();
                                // areEqual accepts null and then returns false, unlike the equals
                                // calls around it.
                                this.activity.isAppUpdatingMessageVisible = Intrinsics.areEqual(adManagerResponse.getAd_manager_data().get(0).is_app_updating_message_should_be_visible(), "true");
                                this.activity.appUpdatingMessageMinUseMs = Long.parseLong(adManagerResponse.getAd_manager_data().get(0).getMinimum_app_using_time_in_millis_to_see_app_updating_message());
                                this.activity.appUpdatingMessageText = kotlin.text.StringsKt.trim((CharSequence) adManagerResponse.getAd_manager_data().get(0).getApp_updating_message_text()).toString();
                                // The message shows only when four things hold: the flag is on,
                                // the delay is not negative, the trimmed text is not empty, and
                                // the current time is past install time plus the delay. With an
                                // install time of 1,000,000 and a delay of 86,400,000 ms, it first
                                // shows once the clock passes 87,400,000.
                                if (!this.activity.isAppUpdatingMessageVisible || this.activity.appUpdatingMessageMinUseMs < 0 || Intrinsics.areEqual(this.activity.appUpdatingMessageText, "") || System.currentTimeMillis() <= this.activity.initialInstallTime + this.activity.appUpdatingMessageMinUseMs) {
                                    this.activity.getBinding().updateMessageText.setText("");
                                    this.activity.getBinding().updateMessageText.setVisibility(View.GONE);
                                } else {
                                    this.activity.getBinding().updateMessageText.setText(this.activity.appUpdatingMessageText);
                                    this.activity.getBinding().updateMessageText.setVisibility(View.VISIBLE);
                                }
                                String cacheClearCode = adManagerResponse.getAd_manager_data().get(0).getCache_clear_code();
                                CacheClearCode cacheClearCodes = CacheClearCode.INSTANCE;
                                // The code is compared as text with the string form of each
                                // constant, which gives one of four flag combinations; a null or
                                // unmatched code clears both flags.
                                if (Intrinsics.areEqual(cacheClearCode, String.valueOf(cacheClearCodes.getCACHE_CLEAR_NEEDED_FOR_CROSS_CLICK_AND_SOURCE_ERROR()))) {
                                    this.activity.isCacheClearNeededForCrossClick = true;
                                    this.activity.isCacheClearNeededForSourceError = true;
                                } else if (Intrinsics.areEqual(cacheClearCode, String.valueOf(cacheClearCodes.getCACHE_CLEAR_NEEDED_FOR_CROSS_CLICK_ONLY()))) {
                                    this.activity.isCacheClearNeededForCrossClick = true;
                                    this.activity.isCacheClearNeededForSourceError = false;
                                } else if (Intrinsics.areEqual(cacheClearCode, String.valueOf(cacheClearCodes.getCACHE_CLEAR_NEEDED_FOR_SOURCE_ERROR_ONLY()))) {
                                    this.activity.isCacheClearNeededForCrossClick = false;
                                    this.activity.isCacheClearNeededForSourceError = true;
                                } else {
                                    this.activity.isCacheClearNeededForCrossClick = false;
                                    this.activity.isCacheClearNeededForSourceError = false;
                                }
                                Log.d("TAG", "onCreate: cacheClearCode: " + cacheClearCode + " isCacheClearNeededForCrossClick: " + this.activity.isCacheClearNeededForCrossClick + ", isCacheClearNeededSourceError: " + this.activity.isCacheClearNeededForSourceError);
                                this.activity.isMusicFabDisabled = adManagerResponse.getAd_manager_data().get(0).is_music_fab_disabled_to_play_audio().equals("true");
                                this.activity.backgroundPauseMinSdk = Integer.parseInt(adManagerResponse.getAd_manager_data().get(0).getMinimum_version_for_disable_direct_background_play());
                                // Both messages are trimmed before they are stored, so text made
                                // only of whitespace becomes empty.
                                this.activity.backgroundPauseMessage = kotlin.text.StringsKt.trim((CharSequence) adManagerResponse.getAd_manager_data().get(0).getToast_message_for_disable_direct_background_play()).toString();
                                this.activity.restrictedClickToastMessage = kotlin.text.StringsKt.trim((CharSequence) adManagerResponse.getAd_manager_data().get(0).getToast_message_for_restricted_button_click_link()).toString();
                                int cookieMinVersion = Integer.parseInt(adManagerResponse.getAd_manager_data().get(0).getMinimum_version_for_auto_play_disable_cookie());
                                // The stored cookie choice is reloaded only when the remote
                                // minimum version changes. If nothing is stored and the device SDK
                                // is at or above the new minimum, the choice defaults to true.
                                // With a minimum of 30, a device on 33 gets true and a device on
                                // 29 keeps null.
                                if (cookieMinVersion != this.activity.cookieMinSdk) {
                                    this.activity.cookieMinSdk = cookieMinVersion;
                                    this.activity.autoPlayDisableCookieApplicable = (Boolean) Paper.book().read("AutoPlayDisableCookieApplicable");
                                    if (this.activity.autoPlayDisableCookieApplicable == null && Build.VERSION.SDK_INT >= this.activity.cookieMinSdk) {
                                        this.activity.autoPlayDisableCookieApplicable = true;
                                    }
                                }
                                boolean isAdAllowed = adManagerResponse.getAd_manager_data().get(0).getAd_allow().equals("true");
                                this.activity.isPlayScreenAdAllowed = adManagerResponse.getAd_manager_data().get(0).getPlay_screen_ad_allow().equals("true");
                                // maxAdCounter and requestIntervalMs are parsed as int and long; a
                                // value that is out of range or contains spaces throws and ends
                                // the run here.
                                this.activity.maxAdCounter = Integer.parseInt(adManagerResponse.getAd_manager_data().get(0).getPlay_screen_interstitial_ad_interval());
                                this.activity.requestIntervalMs = Long.parseLong(adManagerResponse.getAd_manager_data().get(0).getNon_play_screen_native_ad_interval_time_in_millis());
                                String interstitialAdId = kotlin.text.StringsKt.trim((CharSequence) adManagerResponse.getAd_manager_data().get(0).getMain_admob_interstitial_for_non_play_screen_ad_id_1()).toString();
                                String nativeAdId = kotlin.text.StringsKt.trim((CharSequence) adManagerResponse.getAd_manager_data().get(0).getMain_admob_native_for_non_play_screen_ad_id_1()).toString();
                                // Both ids are stored trimmed, so later reads get them without
                                // surrounding whitespace.
                                Paper.book().write("Main_Admob_Interstitial_For_Non_Play_Screen_Ad_Id_1", interstitialAdId);
                                Paper.book().write("Main_Admob_Native_Ad_Id_1", nativeAdId);
                                String baseAdNetwork = kotlin.text.StringsKt.trim((CharSequence) adManagerResponse.getAd_manager_data().get(0).getPlay_screen_base_ad_network()).toString();
                                // Only the first network name sets isAdAllowed and adNetworkName. An
                                // interstitial loads only when both allow flags are true. The
                                // other name or any other value leaves these fields unchanged.
                                if (Intrinsics.areEqual(baseAdNetwork, "TradPlus")) {
                                    this.activity.isAdAllowed = isAdAllowed;
                                    this.activity.adNetworkName = "TradPlus";
                                    if (isAdAllowed && this.activity.isPlayScreenAdAllowed) {
                                        this.activity.loadInterstitialAd();
                                    }
                                } else {
                                    Intrinsics.areEqual(baseAdNetwork, "AdMob");
                                }
                                // Reached only when no earlier step threw, so the interval is
                                // saved only after all the other settings have been applied.
                                Paper.book().write(this.activity.getString(R.string.non_play_screen_native_ad_interval_time_in_millis), this.activity.requestIntervalMs);
                            } catch (Exception e) {
                                // Errors are only logged. Nothing is retried here, and
                                // isAdRequested was already cleared above.
                                Log.e(this.activity.logTag, "onCreate: Ad Manager Data error: " + e.getMessage());
                            }
                        }
                    }
                } else if (adResource instanceof Resource.Error) {
                    String errorMessage = adResource.getMessage();
                    if (errorMessage != null) {
                        Log.e(this.activity.logTag, "Ad Manager Data not Loaded! Error: " + errorMessage);
                    }
                    this.activity.isAdRequested = false;
                } else if (adResource instanceof Resource.Loading) {
                    Log.i(this.activity.logTag, "Ad Manager Data is Loading");
                    this.activity.isAdRequested = true;
                }
                return;
            }
            default: {
                // A value that is not a Resource throws ClassCastException; a Loading resource
                // matches no branch and does nothing.
                Resource videoResource = (Resource) t;
                if (videoResource instanceof Resource.Success) {
                    VideoResponse videoResponse = (VideoResponse) videoResource.getData();
                    // Only a non-null response with at least one entry replaces favoriteList and
                    // saves it; an empty answer leaves the current list and its stored copy as
                    // they were.
                    if (videoResponse != null && kotlin.collections.CollectionsKt.toList((Iterable) videoResponse.getVideo_data()).size() > 0) {
                        this.activity.favoriteList = (ArrayList) kotlin.collections.CollectionsKt.toList((Iterable) videoResponse.getVideo_data());
                        this.activity.saveFavoriteList();
                        videoResponse.getHas_more();
                    }
                } else if (videoResource instanceof Resource.Error) {
                    videoResource.getMessage();
                }
                return;
            }
        }

    }
}
