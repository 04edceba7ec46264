/*
 * Routes a click to one of two paths on the owning fragment. The path is picked by the action
 * value given at construction; the clicked view is ignored. One path reloads the list or warns the
 * user. The other opens a sort dialog whose selection is handled by SortDialogListener.
 */
package app.ui.scroll

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.lorretro.tubemusic.MainActivity
import com.lorretro.tubemusic.R
import com.lorretro.tubemusic.ui.fragments.CustomVideoFragment

/**
 * Click handler of the custom video screen: action 0 reloads the list, any other action opens the sort dialog.
 */
class CustomVideoClickListener(private val fragment: CustomVideoFragment,
    private val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val mainActivity = fragment.requireActivity() as MainActivity
                // The reload runs only when the activity reports that playback has started.
                // Otherwise the toast text treats the false flag as a lost connection.
                if (mainActivity.isPlaybackStarted) {
                    // The flag is set first, so it is already true when loadInitialIfEmpty runs.
                    fragment.shouldLoadInitial = true
                    fragment.loadInitialIfEmpty()
                } else {
                    Toast.makeText(
                        fragment.activity,
                        "Please turn on internet connection.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> {
                // Item order matters: the dialog passes the tapped index to SortDialogListener, so
                // position 0 is the default sort.
                val sortOptions = arrayOf<CharSequence>(
                    "Default (New Upload) ↓",
                    "Mostly Viewed ↑",
                    "Sorted by Name ↓",
                    "Long in Size ↑"
                )
                val builder = AlertDialog.Builder(fragment.activity)
                val inflater =
                    fragment.requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // It is inflated with no parent because the dialog attaches the custom title
                // itself.
                val titleView = inflater.inflate(R.layout.sort_by_layout, null)
                builder.setCustomTitle(titleView)
                builder.setItems(sortOptions, SortDialogListener(fragment))
                builder.show()
            }
        }
    }
}
