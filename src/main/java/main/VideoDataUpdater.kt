/*
 * Copies the page's reported video id, title and channel name into the activity on the main
 * thread, then runs UI step 2 so the screen follows them.
 */
package main

import android.os.Handler
import android.os.Looper
import app.ui.MainActivityUiStep
import com.lorretro.tubemusic.MainActivity
import kotlin.coroutines.Continuation

/**
 * Takes the current video's id, title and channel that the page reports
 * (updateCurrentVideoDataFromJS2) and then lets the music FAB follow them.
 */
class VideoDataUpdater(
    private val videoId: String?,
    private val title: String?,
    private val channelName: String?,
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) {
    operator fun invoke() {
        Handler(Looper.getMainLooper()).post {
            // A null or empty value keeps the last field value instead of clearing it.
            if (!videoId.isNullOrEmpty()) activity.currentPlayerSource = videoId
            if (!title.isNullOrEmpty()) activity.currentVideoTitle = title
            if (!channelName.isNullOrEmpty()) activity.currentChannelName = channelName
            // Runs inline right after the assignments, so step 2 already sees the new fields.
            MainActivityUiStep(2, activity).run()
        }
    }
}
