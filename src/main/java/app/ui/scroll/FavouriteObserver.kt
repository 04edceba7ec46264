/*
 * Links the favourites LiveData to the sheet. Each emission copies the list into the sheet and
 * posts this object to the view. The title is then worked out on the view's thread from the
 * adapter's list and the sheet's new count.
 */
package app.ui.scroll

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.lorretro.tubemusic.R
import com.lorretro.tubemusic.models.playingitem.PlayedMediaItem

/**
 * Keeps the sheet's copy of the favourites and, posted on the sheet's list view, its title:
 * "(i+1/n)" when the playing id is in the list and the favourites are the playing list, else "(n)".
 */
class FavouriteObserver(
    private val sheet: FavouriteAudiosBottomSheet,
    private val view: View
) : Observer<List<PlayedMediaItem>>, Runnable {

    override fun onChanged(value: List<PlayedMediaItem>) {
        // ArrayList makes a copy, so later edits to the sheet's list leave the emitted list
        // unchanged.
        sheet.items = ArrayList(value)
        view.post(this)
    }

    override fun run() {
        Log.d("TAG", "updateText: observe")
        val adapter = sheet.adapter
        val currPlayingId = adapter?.currentPlayingMediaItemId
        // -1 when there is no playing id or it is not in the adapter's list.
        val position = if (currPlayingId.isNullOrEmpty()) -1
            else adapter?.differ?.currentList?.indexOfFirst { it.id == currPlayingId } ?: -1
        // For example, a playing id at index 2 with 5 favourites gives (3/5). With no adapter,
        // position -1, or a playing list that is not the favourites, the plain count (5) shows.
        sheet.tvFavoriteAudiosTitle.text = if (position >= 0 && adapter?.isCurrentPlayListFavorite == true) {
            "${sheet.getString(R.string.favourite_audio_only)} (${position + 1}/${sheet.items.size})"
        } else {
            "${sheet.getString(R.string.favourite_audio_only)} (${sheet.items.size})"
        }
    }
}
