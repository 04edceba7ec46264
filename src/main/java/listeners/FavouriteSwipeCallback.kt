/*
 * Wires swipe-to-remove into the favourites list. ItemTouchHelper calls onSwiped with the swiped
 * row, which is looked up in the adapter's current list and passed to the view model for removal.
 * Drag moves are disabled: no drag directions are given and onMove refuses any move.
 */
package listeners

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.lorretro.tubemusic.R
import com.lorretro.tubemusic.models.VideoData
import com.lorretro.tubemusic.ui.fragments.FavouriteFragment

/**
 * Swipe to delete on the favourite videos list: a row swiped left or right is removed from the
 * favourites database, the list is told to scroll back to its end when the new data arrives, and a
 * snackbar on the fragment's view says so.
 */
class FavouriteSwipeCallback(private val fragment: FavouriteFragment, private val view: View) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        // A holder no longer bound to a position has no list entry to remove, so the swipe is
        // ignored.
        if (position == RecyclerView.NO_POSITION) return
        val video = fragment.favouriteVideoAdapter.differ.currentList[position] as VideoData
        fragment.pendingReload = true
        fragment.videoViewModel.removeVideo(video)
        Snackbar.make(view, fragment.getString(R.string.removed_from_favorites), Snackbar.LENGTH_SHORT).show()
    }
}
