package app.ui2

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.lorretro.tubemusic.R
import com.lorretro.tubemusic.models.VideoData

class VideoItemClickListener(
    private val adapter: VideoAdapter2,
    private val videoData: VideoData,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Kind 0 hands the item to the adapter's click handler, if one is set; any other
        // kind opens an options dialog for the item.
        when(kind) {
            0 -> adapter.onItemClick?.invoke(videoData)

            else -> {
                val items = arrayOf("\u2764 Add to Favourite", "\u27a6 Share the Video Link")
                val builder = AlertDialog.Builder(adapter.context)
                val inflater = adapter
                    .context!!
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // Inflated without a parent because the view becomes the dialog's custom title.
                val titleView: View = inflater.inflate(R.layout.settings_row_title, null)
                builder.setCustomTitle(titleView)
                builder.setItems(items, VideoOptionsListener(adapter, videoData))
                builder.show()
            }
        }
    }
}
