/*
 * Exposes one method to JavaScript in a WebView; the method only logs the clicked video URL.
 */
package app.player3;

import android.util.Log;
import android.webkit.JavascriptInterface;

public final class YouTubeJsBridge {
    @JavascriptInterface
    public final void onYouTubeVideoClicked(String videoUrl) {
        Log.d("TAG", "onYouTubeVideoClicked: videoUrl: ".concat(videoUrl));
    }
}
