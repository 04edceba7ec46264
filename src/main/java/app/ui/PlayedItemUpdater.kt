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

/**
 * mode fixes what the two arguments mean. 0 takes an item and a favorite flag, 1 takes an id and a
 * duration text, and any other value takes playWhenReady and ignores the second argument.
 */
class PlayedItemUpdater(
  val mode: Int,
  val activity: MainActivity,
) : (Any?, Any?) -> Unit {
  override fun invoke(item: Any?, isFavorite: Any?) {
    when (mode) {
      0 -> {
        val playedMediaItem = item as PlayedMediaItem
        val isFav = isFavorite as Boolean
        val a = activity
        if (isFav) {
          var n = -1
          val favList =
            Paper.book().read<java.util.ArrayList<PlayedMediaItem>>("Played_Media_Items") ?: ArrayList()
          Log.d("TAG", "onCreate: updateFavoriteList: tempPlayedMediaItemsList size: ${favList.size}")
          // Only the first entry with a matching id is taken, and n stays -1 when there is none.
          favList.forEachIndexed { index, favItem -> if (n < 0 && favItem.id == playedMediaItem.id) n = index }
          // A stored entry keeps its other fields, and only durationText and sortCredit are copied
          // from the incoming item.
          val current = if (n >= 0) favList[n].apply {
            durationText = playedMediaItem.durationText
            sortCredit = playedMediaItem.sortCredit
          } else playedMediaItem
          a.playedMediaItemViewModel.savePlayedItem(current)
          MainActivity.showSnackbarWithMessage(
            a,
            a.binding.webView,
            "Added to ${a.getString(R.string.favorites)}",
          )
          a.favoritePlayedMediaItemAdapter.updatePlayingState(current.id, a.isCurrentInFavoriteList)
          return
        }
        // Removal happens only when the id is found. With no match there is no save and no
        // snackbar.
        var index = -1
        a.favoriteItems.forEachIndexed { i, favItem ->
          if (index < 0 && favItem.id == playedMediaItem.id) index = i
        }
        if (index >= 0) {
          val vm = a.playedMediaItemViewModel
          val pmi = a.favoriteItems[index]
          // The update runs in viewModelScope, so the snackbar can show before it completes.
          vm.viewModelScope.launch { vm.removePlayedItem(pmi) }
          MainActivity.showSnackbarWithMessage(
            a,
            a.binding.webView,
            "Removed from ${a.getString(R.string.favorites)}",
          )
        }
      }
      1 -> {
        val playedMediaItem = item as String
        val itemDuration = isFavorite as String
        val a = activity
        var index = -1
        a.favoriteItems.forEachIndexed { indexForeach, favItem ->
          if (index < 0 && favItem.id == playedMediaItem) index = indexForeach
        }
        if (index >= 0) {
          val pmi = a.favoriteItems[index]
          // The list entry is changed in place before it is saved.
          pmi.durationText = itemDuration
          a.playedMediaItemViewModel.savePlayedItem(pmi)
          a.favoritePlayedMediaItemAdapter.updatePlayingState(playedMediaItem, a.isCurrentInFavoriteList)
        }
      }
      else -> {
        val playWhenReady = item as Boolean
        val a = activity
        val handler = Handler(Looper.getMainLooper())
        // Even with zero delay, this is posted to the main looper queue and runs after the current
        // message, not inline.
        handler.postDelayed(androidx.media3.exoplayer.audio.KeepScreenOnUpdate(a, playWhenReady), 0L)
      }
    }
  }
}
