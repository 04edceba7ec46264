/*
 * Controls navigation in a WebView through a shared Boolean state held in allowNavigationRef. When
 * a page finishes, the flag is cleared and a script hooks every /watch link to pass its href to
 * AndroidInterface. shouldOverrideUrlLoading then cancels navigation while the flag is false and
 * lets one request through when it is true.
 */
package app.player3

import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class VideoWebViewClient(val allowNavigationRef : Ref.ObjectRef<MutableState<Boolean>>, val webView: WebView) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Clearing here stops a permit from carrying over to the newly loaded page.
        allowNavigationRef.element.value = false
        // Reports clicks on video links to the page's AndroidInterface bridge
        webView.evaluateJavascript(
            """
                var videos = document.querySelectorAll("a[href^='/watch']");
                videos.forEach(function(video) {
                    video.addEventListener('click', function() {
                        AndroidInterface.onYouTubeVideoClicked(video.href);
                    });
                });
            """.trimIndent(),
            null
        )
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val videoUrl = request?.url.toString()
        if(!allowNavigationRef.element.value){
            Log.d("TAG", "shouldOverrideUrlLoading: videoUrl: $videoUrl")
            // Returning true cancels the load, so the current page stays.
            return true
        }
        else {
            // Cleared before delegating, so one permit allows only one navigation.
            allowNavigationRef.element.value = false
            Log.d("TAG", "shouldOverrideUrlLoading: videoUrl: $videoUrl\nisLoadingAllowed: ${allowNavigationRef.element.value}")
            return super.shouldOverrideUrlLoading(view, request)
        }
    }
}
