/*
 * Serves as a one-argument callback whose `mode` fixes both how the argument is cast and what is
 * done on `MainActivity`. The actions are: playing or removing a favorite, storing song counts,
 * showing the music button, refreshing the playing highlight and the favorites title, pruning the
 * played list stored with Paper under "Played_Media_Items", or testing favorite membership. Only
 * the membership test returns a meaningful value (a `Boolean`); every other branch yields `Unit`.
 */
package app.ui

import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.widget.Toast
import c3.SnackbarCallback
import com.google.android.material.snackbar.Snackbar
import com.lorretro.tubemusic.MainActivity
import com.lorretro.tubemusic.R
import com.lorretro.tubemusic.models.playingitem.PlayedMediaItem
import io.paperdb.Paper

class PlaylistActionHandler(
    val mode: Int,
    val activity: MainActivity
) : (Any?) -> Any {

    /**
     * Modes 0 and 1 take a `PlayedMediaItem`, modes 2, 5 and 6 a nullable id, modes 3 and 7 a
     * number, mode 4 a `Boolean`, and any other mode a non-null id string. A wrong argument type
     * throws `ClassCastException`.
     */
    override fun invoke(arg: Any?): Any = when (mode) {
        0 -> onItemSelected(arg as PlayedMediaItem)
        1 -> onItemSelected(arg as PlayedMediaItem)
        2 -> handleMediaId(arg as String?)
        3 -> setSongCount((arg as Number).toInt())
        4 -> setMusicFabVisible(arg as Boolean)
        5 -> handleMediaId(arg as String?)
        6 -> handleMediaId(arg as String?)
        7 -> setSongCount((arg as Number).toInt())
        else -> isAudioItemInFavoriteList(arg as String)
    }

    private fun onItemSelected(item: PlayedMediaItem) {
        when (mode) {
            0 -> {
                // A mobile watch URL is built from the item id and stored as both the last and the
                // clicked URL.
                activity.lastYouTubeUrl = "https://m.youtube.com/watch?v=" + item.id
                // The dialog's audio button plays the id of clickedVideoUrl: the tapped song's.
                activity.clickedVideoUrl = activity.lastYouTubeUrl
                activity.showInterstitialOrToast(true)
                activity.bottomSheetFragment.dialog?.dismiss()
            }

            else -> {
                // The item is marked as current and every row is redrawn before the removal runs.
                activity.favoritePlayedMediaItemAdapter.currentPlayingItem = item
                activity.favoritePlayedMediaItemAdapter.notifyDataSetChanged()
                activity.bottomSheetFragment.contentView?.let { view ->
                    val snackbar = Snackbar.make(
                        view,
                        "Removed from ${activity.getString(R.string.favorite)}",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.addCallback(SnackbarCallback(1, activity, item))
                    snackbar.show()
                }
                // Removal runs 75 ms later on the main looper, after the snackbar has been shown.
                Handler(Looper.getMainLooper()).postDelayed({
                    activity.removeFromFavorite(item)
                }, 75L)
            }
        }
    }

    private fun setSongCount(value: Int) {
        when (mode) {
            3 -> {
                // Posting with zero delay puts the assignment on the main thread at a later loop
                // turn instead of running it inline.
                Handler(Looper.getMainLooper()).postDelayed(
                    { activity.consecutivePlayCount = value }, 0L
                )
            }

            else -> {
                // Mode 7 also persists the count under "totalPlayableSongCountInARow"; `apply`
                // writes asynchronously.
                activity.totalPlayableSongCount = value
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putInt("totalPlayableSongCountInARow", activity.totalPlayableSongCount).apply()
            }
        }
    }

    private fun handleMediaId(nullableMediaId: String?) {
        when (mode) {
            2 -> {
                // Mode 2 requires a non-null id; a null id makes `!!` throw.
                val mediaId = nullableMediaId!!
                Log.d(
                    "TAG",
                    "onCreate: isCurrentRequestedItemInFavoriteListAndTheListIsActive: ${activity.isCurrentInFavoriteList}"
                )
                activity.favoritePlayedMediaItemAdapter.updatePlayingState(
                    mediaId,
                    activity.isCurrentInFavoriteList
                )
                if (activity.bottomSheetFragment.isAdded){
                    val sheet = activity.bottomSheetFragment
                    Log.d("TAG", "updateText: called")
                    val adapter = sheet.adapter

                    val currentId = adapter?.currentPlayingMediaItemId

                    // With no current id, the title shows only the favorites count. The position
                    // form is used only when the id is found in the adapter's list and the current
                    // playlist is the favorites one; for example, index 2 of 10 items gives "
                    // (3/10)".
                    if (currentId == null || currentId == "") {
                        sheet.tvFavoriteAudiosTitle.text = sheet.getString(R.string.favorite) + " (${sheet.items.size})"
                    } else {
                        var position: Int? = null
                        val list = adapter?.differ?.currentList
                        if (list != null) {
                            position = list.indexOfFirst { (it as PlayedMediaItem).id == currentId }
                        }
                        if (position == null || position < 0 || adapter?.isCurrentPlayListFavorite != true) {
                            sheet.tvFavoriteAudiosTitle.text = sheet.getString(R.string.favorite) + " (${sheet.items.size})"
                        } else {
                            sheet.tvFavoriteAudiosTitle.text =
                                sheet.getString(R.string.favorite) + " (${position + 1}/${sheet.items.size})"
                        }
                    }
                }

            }

            // Mode 5 always shows the toast. It then removes the first stored entry with this id,
            // whatever the list size, and writes the list back only if something was removed.
            5 -> {
                Toast.makeText(
                    activity, activity.getString(R.string.this_track_not_available_yet), Toast.LENGTH_SHORT
                ).show()
                if (nullableMediaId != null) {
                    var index = -1
                    val playedItems = Paper.book().read<ArrayList<PlayedMediaItem>>(
                        "Played_Media_Items"
                    ) ?: ArrayList()
                    val size = playedItems.size
                    var position = 0
                    while (position < size) {
                        if (playedItems[position].id == nullableMediaId) {
                            index = position
                            break
                        }
                        position++
                    }
                    if (index >= 0) {
                        Log.d(
                            "TAG", "removeThisMediaItemIfExistInPlayedList: ${playedItems[index]}"
                        )
                        playedItems.removeAt(index)
                        Paper.book().write("Played_Media_Items", playedItems)
                    }
                }
            }

            else -> {
                if (nullableMediaId != null) {
                    val playedItems = Paper.book().read<ArrayList<PlayedMediaItem>>(
                        "Played_Media_Items"
                    ) ?: ArrayList()
                    var index = -1
                    val size = playedItems.size
                    var position = 0
                    while (position < size) {
                        if (playedItems[position].id == nullableMediaId) {
                            index = position
                            break
                        }
                        position++
                    }
                    // Mode 6 removes an entry only when the stored list has at least 10 items.
                    // With 9 items, a matching entry stays in the list.
                    if (index >= 0 && playedItems.size >= 10) {
                        playedItems.removeAt(index)
                        Paper.book().write("Played_Media_Items", playedItems)
                    }
                    Log.d(
                        "TAG",
                        "removeThisMediaItemIfExistInPlayedList: index: $index videoId: $nullableMediaId size: ${playedItems.size}, $playedItems"
                    )
                }
                Log.d("TAG", "onCreate: nullableMediaId: $nullableMediaId")
            }
        }
    }

    /**
     * The result is true when any favorite has this id; an empty favorites list gives false.
     */
    private fun isAudioItemInFavoriteList(mediaItemId: String) = activity.favoriteItems.any { audioItem ->
        audioItem.id == mediaItemId
    }

    /**
     * The margin is reapplied only when showing the button; hiding it just clears the flag.
     */
    private fun setMusicFabVisible(show: Boolean) {
        if (show) {
            activity.binding.musicFab.visibility = View.VISIBLE
            activity.isMusicFabMarginApplied = true
            activity.applyMusicFabMargin()
        } else {
            activity.binding.musicFab.visibility = View.GONE
            activity.isMusicFabMarginApplied = false
        }
    }
}
