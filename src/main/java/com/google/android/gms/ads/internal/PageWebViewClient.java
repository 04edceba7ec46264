/*
 * Routes WebView page events to the activity that owns the client, and kind fixes both the role
 * and the cast: 4 casts to MainActivity and 5 to the IFrame player activity. A mismatched pair
 * throws on the first callback that casts. For kind 4, page start and finish keep the activity's
 * loading flag and progress bar in step, and each finished m.youtube.com page gets the bridge
 * script. From then on the script talks to the activity by itself. Kind 5 only filters navigation
 * and shows the retry layout, and its other callbacks do just what the base class does.
 */
package com.google.android.gms.ads.internal;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.lorretro.tubemusic.MainActivity;
import com.lorretro.tubemusic.ui.IframePlayerWithFragmentWithKotlinActivity;

/**
 * The app's WebViewClient (not the ads SDK's). Kind 4 serves MainActivity's page: it keeps the
 * page address, shows the loading bar while a page loads and the error layout when the page
 * fails, and gives each m.youtube.com page the bridge script (PAGE_SCRIPT). Kind 5 serves
 * the IFrame player's page (player.html): the page stays in place, so a link followed inside the
 * player (a YouTube logo, an end screen) does not replace it, and a failed page shows the
 * player's retry layout.
 */
public final class PageWebViewClient extends WebViewClient {
    public final AppCompatActivity activity;
    /**
     * 4 for MainActivity's page and 5 for the IFrame player. Any other value leaves every callback
     * at the base behaviour.
     */
    public final int kind;

    public PageWebViewClient(AppCompatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (kind == 5) {
            // Returning true cancels the load. Only a top-frame navigation that leaves the
            // packaged assets is blocked, so player.html and its asset files still load and
            // subframes such as the player iframe are unaffected. For example, a top-frame link to
            // a YouTube page is dropped and the player page stays.
            return request.isForMainFrame() && !request.getUrl().toString().startsWith("file:///android_asset/");
        }
        // Other kinds keep the WebView default, which lets the page navigate.
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (kind == 4) {
            MainActivity mainActivity = (MainActivity) activity;
            // Kept for TransactionOrContentTypeTask, which takes the video id from it. In-page
            // navigations update it through doUpdateVisitedHistory instead.
            mainActivity.lastYouTubeUrl = url;
            // Stays true until onPageFinished. A failed main-frame load hides the bar in
            // onReceivedError but leaves this flag unchanged.
            mainActivity.isWebViewLoading = true;
            mainActivity.getBinding().progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (kind == 4) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.isWebViewLoading = false;
            mainActivity.getBinding().progressBar.setVisibility(View.GONE);
            // The prefix check keeps the script to m.youtube.com addresses. The script runs on
            // every finished load, and its window flag returns early if the page already has it,
            // so a page that kept its window gets no second set of listeners. Its click listener
            // uses the capture phase, so it sees a watch-link tap before the page's handlers do,
            // and it sets a hold. The next playing event pauses that video unless the app's
            // first-call flag is set, which clears both. A play that gets through is moved to the
            // app's stored time when that time is above 0.
            if (url != null && url.startsWith("https://m.youtube.com/")) {
                // Once evaluated, the script needs no more calls from here. It polls the address
                // every 500 ms, so single-page navigation is caught without a page load.
                // currentVideoId takes the text after watch?v= up to & or #, so watch?v=abc&t=5
                // gives abc. The content type is retried every 500 ms up to 20 times (10 s) and
                // dropped if the address has moved on. A source is reported only when it differs
                // from the last one, and every address change resets that memory, so a new page
                // reports its source again.
                view.evaluateJavascript(PAGE_SCRIPT, null);
            }
        }
    }

    /**
     * The page's single-page navigation (history.pushState) starts no new page load; the page
     * address is kept from here too.
     */
    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        // Only m.youtube.com addresses are kept here, while onPageStarted keeps any address.
        if (kind == 4 && url != null && url.startsWith("https://m.youtube.com/")) {
            ((MainActivity) activity).lastYouTubeUrl = url;
        }
    }

    /**
     * The script kind 4 gives each m.youtube.com page (WebView.evaluateJavascript). It reports the page's state to MainActivity's "AndroidInterface" bridge:
     * - a tap on a watch link: onYouTubeVideoClicked(url, title); the page still opens the video, but
     *   the video's first play after the tap is held (paused) while the app asks "video or audio".
     *   Chosen "video", the app reloads the watch page with isFirstCallEnabled set: that first play
     *   goes on and disableAfterFirstCall() clears the flag.
     * - a watch page: checkVideoIdAndUpdateLiveContentMap(), then the video's content type ("live"
     *   for a live stream, else "video"), title and channel, which decide the music FAB.
     * - the player's source (the video element's address, or the page address without one):
     *   checkCurrentPlayerSourceAndShowOrHideMusicFab(source); on a watch page only after its
     *   content type was reported.
     * - a play after "play video of current audio": seeks to getCurrentPlayedTime() seconds, then
     *   resetSeekToPlayedTime().
     * It defines updateCurrentVideoData(), which the app calls to have the current video's id, title
     * and channel reported again (updateCurrentVideoDataFromJS2).
     */
    public static final String PAGE_SCRIPT = """
            (function () {
                var bridge = window.AndroidInterface;
                if (!bridge || window.tubeMusicPageScript) {
                    return;
                }
                window.tubeMusicPageScript = true;

                var holdNextPlay = false;
                var lastHref = '';
                var lastSource = '';
                // The watch page's video whose content type the app has; its source is checked only after.
                var reportedId = '';

                function currentVideoId() {
                    var at = location.href.indexOf('youtube.com/watch?v=');
                    return at < 0 ? '' : location.href.substring(at + 20).split('&')[0].split('#')[0];
                }

                // The player's answer for the video the address names, or null while it is not there yet.
                function currentDetails() {
                    var response = null;
                    var player = document.getElementById('movie_player');
                    try {
                        if (player && player.getPlayerResponse) {
                            response = player.getPlayerResponse();
                        }
                    } catch (e) {
                        response = null;
                    }
                    if (!response || !response.videoDetails) {
                        response = window.ytInitialPlayerResponse;
                    }
                    var details = response && response.videoDetails;
                    return details && details.videoId === currentVideoId() ? details : null;
                }

                window.updateCurrentVideoData = function () {
                    var details = currentDetails();
                    if (details) {
                        bridge.setCurrentPlayingVideoTitle(details.title || '');
                        bridge.setCurrentPlayingVideoChannelName(details.author || '');
                        bridge.updateCurrentVideoDataFromJS2(details.videoId, details.title || '', details.author || '');
                    }
                };

                // Reports the watch page's content type once the player knows the video (up to 10 s).
                function reportContentType(videoId, tries) {
                    if (videoId !== currentVideoId()) {
                        return;
                    }
                    var details = currentDetails();
                    if (!details) {
                        if (tries < 20) {
                            setTimeout(function () { reportContentType(videoId, tries + 1); }, 500);
                        }
                        return;
                    }
                    var type = details.isLive ? 'live' : 'video';
                    if (details.title && details.author) {
                        bridge.visibleFAButtonAccordingToContentTypeAndTitleAndChannelName(type, details.title, details.author);
                    } else {
                        bridge.visibleFAButtonAccordingToContentType(type);
                    }
                    reportedId = videoId;
                    checkSource();
                }

                function checkSource() {
                    if (currentVideoId() && currentVideoId() !== reportedId) {
                        return;
                    }
                    var video = document.querySelector('video');
                    var source = video && (video.currentSrc || video.src) || location.href;
                    if (source !== lastSource) {
                        lastSource = source;
                        bridge.checkCurrentPlayerSourceAndShowOrHideMusicFab(source);
                    }
                }

                function checkAddress() {
                    if (location.href === lastHref) {
                        return;
                    }
                    lastHref = location.href;
                    lastSource = '';
                    if (currentVideoId()) {
                        bridge.checkVideoIdAndUpdateLiveContentMap();
                        reportContentType(currentVideoId(), 0);
                    }
                    checkSource();
                }

                document.addEventListener('click', function (event) {
                    var link = event.target && event.target.closest ? event.target.closest('a[href*="/watch?v="]') : null;
                    if (link) {
                        holdNextPlay = true;
                        bridge.onYouTubeVideoClicked(link.href, (link.getAttribute('aria-label') || link.textContent || '').trim());
                    }
                }, true);

                // Media events do not bubble; the capture phase still passes the document.
                document.addEventListener('playing', function (event) {
                    var video = event.target;
                    if (bridge.isFirstCallEnabledFromResource()) {
                        bridge.disableAfterFirstCall();
                        holdNextPlay = false;
                    }
                    if (holdNextPlay) {
                        holdNextPlay = false;
                        video.pause();
                        return;
                    }
                    var playedTime = bridge.getCurrentPlayedTime();
                    if (playedTime > 0) {
                        video.currentTime = playedTime;
                        bridge.resetSeekToPlayedTime();
                    }
                    checkSource();
                }, true);

                document.addEventListener('loadstart', checkSource, true);
                setInterval(checkAddress, 500);
                checkAddress();
            })();
            """;

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only a main-frame failure swaps in the error layout, so a failed image or script inside
        // a working page changes nothing. The content is hidden, the error is shown, and the
        // loading flag is left for onPageFinished.
        if (kind == 4 && request.isForMainFrame()) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.getBinding().progressBar.setVisibility(View.GONE);
            mainActivity.getBinding().contentLayout.setVisibility(View.GONE);
            mainActivity.getBinding().errorLayout.setVisibility(View.VISIBLE);
        }
        // Kind 5 shows the retry layout and leaves the WebView's own visibility as it is.
        if (kind == 5 && request.isForMainFrame()) {
            IframePlayerWithFragmentWithKotlinActivity playerActivity = (IframePlayerWithFragmentWithKotlinActivity) activity;
            playerActivity.binding.progressBar.setVisibility(View.GONE);
            playerActivity.binding.relativeLayout.setVisibility(View.VISIBLE);
        }
    }
}
