/*
 * Reacts to every dismissal, whatever the event code. It reads only the activity's favourites
 * adapter and the removed item.
 */
package c3

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.lorretro.tubemusic.MainActivity
import com.lorretro.tubemusic.models.playingitem.PlayedMediaItem

/**
 * Callback of the "Removed from favourites" snackbar (mode 1, PlaylistActionHandler). The removed
 * row's heart is drawn from the adapter's currentPlayingItem; once the snackbar is gone that mark
 * is cleared, so the same song shows a plain heart if it is liked again.
 */
class SnackbarCallback(
    val mode: Int,
    val activity: MainActivity,
    val item: PlayedMediaItem
) : BaseTransientBottomBar.BaseCallback<Snackbar>() {

    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        val adapter = activity.favoritePlayedMediaItemAdapter
        // Compared with equals, so an equal item also clears the mark. When another item is
        // marked, nothing changes and nothing is redrawn.
        if (adapter.currentPlayingItem == item) {
            adapter.currentPlayingItem = null
            adapter.notifyDataSetChanged()
        }
    }
}
