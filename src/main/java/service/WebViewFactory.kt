/*
 * Serves as the factory lambda for an AndroidView. Each call builds a new WebView with JavaScript
 * enabled, a YouTubeJsBridge registered as AndroidInterface, and a VideoWebViewClient.
 */
package service

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import app.player3.VideoWebViewClient
import app.player3.YouTubeJsBridge
import kotlin.jvm.internal.Ref

/**
 * Builds the web player's WebView (kind 2, the only kind): JavaScript on, the page's
 * AndroidInterface bridge, and VideoWebViewClient, which lets a navigation through only while
 * allowNavigation holds true. The page at url is loaded by the AndroidView's update step.
 */
class WebViewFactory(
    private val kind: Int,
    private val url: String,
    private val allowNavigation: MutableState<Boolean>,
) : (Context) -> WebView {

    @SuppressLint("SetJavaScriptEnabled")
    override fun invoke(context: Context): WebView = WebView(context).apply {
        settings.javaScriptEnabled = true
        addJavascriptInterface(YouTubeJsBridge(), "AndroidInterface")
        // The client gets the MutableState itself, held in a Ref, so it reads later changes to
        // allowNavigation rather than the value at build time.
        val ref = Ref.ObjectRef<MutableState<Boolean>>()
        ref.element = allowNavigation
        webViewClient = VideoWebViewClient(ref, this)
    }
}
