/*
 * Handles choices from the video options dialog. Choice 0 saves the video through MainActivity's
 * view model and shows a toast. Any other choice opens a share chooser with a text message and a
 * watch link built from the video id.
 */
package app.ui2

import android.content.DialogInterface
import android.content.Intent
import android.widget.Toast
import com.lorretro.tubemusic.MainActivity
import com.lorretro.tubemusic.R
import com.lorretro.tubemusic.models.VideoData
import app.viewmodel.saveVideo

class VideoOptionsListener(
        private val adapter: VideoAdapter2,
        private val videoData: VideoData
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The adapter's context must be a MainActivity, since the casts below throw
        // ClassCastException otherwise.
        val activity = adapter.context
        //which: 0 > add to favourites, 1 > share
        if(which == 0) {
            (activity as MainActivity).also { a ->
                a.videoViewModel.saveVideo(videoData)
                Toast.makeText(a, a.getString(R.string.added_to_favorites),
                               Toast.LENGTH_SHORT).show()
            }
        } else {
            (activity as MainActivity).also { a ->
                val id = videoData.video_id
                // Any exception while building or starting the share intent is swallowed, so the
                // click then does nothing visible.
                try {
                    Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_SUBJECT, MainActivity.getAppName(activity))
                        // The message starts with a newline and ends in a blank line, so the link
                        // follows it on its own line.
                        val message = "\nHey, the video link is shared from ${MainActivity.getAppName(activity)} app:\n\n"
                        putExtra(
                            Intent.EXTRA_TEXT, """
            ${message}https://www.youtube.com/watch?v=$id
            
            
            """.trimIndent()
                        )
                        a.startActivity(Intent.createChooser(this, "choose one"))
                    }
                } catch (ignored: Exception) {}
            }
        }
    }
}
