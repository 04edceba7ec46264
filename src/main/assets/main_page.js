// Given by MainActivity's WebViewClient (com.google.android.gms.ads.internal.a_2, kind 4) to each
// m.youtube.com page. It reports the page's state to MainActivity's "AndroidInterface" bridge:
// - a tap on a watch link: onYouTubeVideoClicked(url, title); the page still opens the video, but
//   the video's first play after the tap is held (paused) while the app asks "video or audio".
//   Chosen "video", the app reloads the watch page with isFirstCallEnabled set: that first play
//   goes on and disableAfterFirstCall() clears the flag.
// - a watch page: checkVideoIdAndUpdateLiveContentMap(), then the video's content type ("live"
//   for a live stream, else "video"), title and channel, which decide the music FAB.
// - the player's source (the video element's address, or the page address without one):
//   checkCurrentPlayerSourceAndShowOrHideMusicFab(source).
// - a play after "play video of current audio": seeks to getCurrentPlayedTime() seconds, then
//   resetSeekToPlayedTime().
// It defines updateCurrentVideoData(), which the app calls to have the current video's id, title
// and channel reported again (updateCurrentVideoDataFromJS2).
(function () {
    var bridge = window.AndroidInterface;
    if (!bridge || window.tubeMusicPageScript) {
        return;
    }
    window.tubeMusicPageScript = true;

    var holdNextPlay = false;
    var lastHref = '';
    var lastSource = '';

    function currentVideoId() {
        var match = /youtube\.com\/watch\?v=([^&#]+)/.exec(location.href);
        return match ? match[1] : '';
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
    }

    function checkSource() {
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
