/*
 * Two-argument callback on MainActivity whose mode picks the action. Mode 0 adds the item to
 * favorites or removes it, depending on the flag. Mode 1 copies new duration text onto a matching
 * favorite. Any other mode posts a keep-screen-on update to the main thread.
 */
package app.ui

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.viewmodel.removePlayedItem
import com.lorretro.tubemusic.MainActivity
import com.lorretro.tubemusic.R
import com.lorretro.tubemusic.models.playingitem.PlayedMediaItem
import io.paperdb.Paper
import kotlinx.coroutines.launch

class PlayedItemUpdater(
  val mode: Int,
  val activity: MainActivity,
) : (Any?, Any?) -> Unit {
  /**
   * The argument types depend on mode, and a value of the wrong type makes the cast throw.
   */
  override fun invoke(item: Any?, isFavorite: Any?) {
    when (mode) {
      0 -> {
        val playedMediaItem = item as PlayedMediaItem
        val isFav = isFavorite as Boolean
        if (isFav) {
          var storedIndex = -1
          // The saved list under "Played_Media_Items" is read from Paper storage, and a missing
          // entry becomes an empty list.
          val favList =
            Paper.book().read<java.util.ArrayList<PlayedMediaItem>>("Played_Media_Items") ?: ArrayList()
          Log.d("TAG", "onCreate: updateFavoriteList: tempPlayedMediaItemsList size: ${favList.size}")
          // Only the first entry with a matching id is taken, and storedIndex stays -1 when there is none.
          favList.forEachIndexed { index, favItem -> if (storedIndex < 0 && favItem.id == playedMediaItem.id) storedIndex = index }
          // When a stored entry matches, that object keeps its other fields and only takes the
          // incoming durationText and sortCredit. For example, a match at index 2 is changed in
          // place and saved. With no match, the incoming item is saved unchanged.
          val current = if (storedIndex >= 0) favList[storedIndex].apply {
            durationText = playedMediaItem.durationText
            sortCredit = playedMediaItem.sortCredit
          } else playedMediaItem
          activity.playedMediaItemViewModel.savePlayedItem(current)
          MainActivity.showSnackbarWithMessage(
            activity,
            activity.binding.webView,
            "Added to ${activity.getString(R.string.favorites)}",
          )
          activity.favoritePlayedMediaItemAdapter.updatePlayingState(current.id, activity.isCurrentInFavoriteList)
          return
        }
        // Removal searches the in-memory favoriteItems, not the Paper list; with no match, nothing
        // is removed and no snackbar is shown.
        var index = -1
        activity.favoriteItems.forEachIndexed { i, favItem ->
          if (index < 0 && favItem.id == playedMediaItem.id) index = i
        }
        if (index >= 0) {
          val viewModel = activity.playedMediaItemViewModel
          val favoriteItem = activity.favoriteItems[index]
          // The removal is launched in viewModelScope, so it may finish after the snackbar has
          // already appeared.
          viewModel.viewModelScope.launch { viewModel.removePlayedItem(favoriteItem) }
          MainActivity.showSnackbarWithMessage(
            activity,
            activity.binding.webView,
            "Removed from ${activity.getString(R.string.favorites)}",
          )
        }
      }
      1 -> {
        val mediaId = item as String
        val itemDuration = isFavorite as String
        // Here the first argument is a media id and the second is the duration text; only the
        // first matching favorite is updated, and an unknown id is ignored.
        var index = -1
        activity.favoriteItems.forEachIndexed { i, favItem ->
          if (index < 0 && favItem.id == mediaId) index = i
        }
        if (index >= 0) {
          val favoriteItem = activity.favoriteItems[index]
          favoriteItem.durationText = itemDuration
          activity.playedMediaItemViewModel.savePlayedItem(favoriteItem)
          activity.favoritePlayedMediaItemAdapter.updatePlayingState(mediaId, activity.isCurrentInFavoriteList)
        }
      }
      else -> {
        val playWhenReady = item as Boolean
        val handler = Handler(Looper.getMainLooper())
        // A zero delay still queues the update on the main looper, so it runs after the current
        // message, even when called from the main thread.
        handler.postDelayed(androidx.media3.exoplayer.audio.KeepScreenOnUpdate(activity, playWhenReady), 0L)
      }
    }
  }
}
