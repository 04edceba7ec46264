/*
 * One click handler serves two roles, picked by the constructor used: a restriction-dialog button
 * and a playback item click. Each constructor stores its arguments in the untyped first and second
 * fields and sets kind, and onClick casts them back according to kind. The restricted path either
 * toasts the stored message or reloads the activity's last URL in its WebView, then dismisses the
 * dialog. The playback path starts a fetch and adds to the clicked favorite's sortCredit, unless
 * the activity is loading.
 */
package app.ui

import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.lorretro.tubemusic.MainActivity
import com.lorretro.tubemusic.R
import app.viewmodel.insertPlayedItemAndDecay
import app.viewmodel.fetchYtResponseTask
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlaybackClickListener : View.OnClickListener {
    /**
     * Playback role: first holds the progress bar made visible on click, and second holds the
     * clicked video id.
     */
    constructor(
        mainActivity: MainActivity,
        progressBar: ProgressBar,
        clickedVideoId: String
    ) {
        activity = mainActivity
        first = progressBar
        second = clickedVideoId
        kind = PLAYBACK
    }

    /**
     * Restriction role: the refs are read only at click time, so changes made to their element
     * after construction are what onClick sees.
     */
    constructor(
        isCurrentVideoIsRestrictedForBoth: Ref.BooleanRef,
        mainActivity: MainActivity,
        restrictionMessage: Ref.ObjectRef<String>
    ) {
        first = isCurrentVideoIsRestrictedForBoth
        activity = mainActivity
        second = restrictionMessage
        kind = RESTRICTED
    }

    /**
     * Selects the onClick branch, and each constructor sets it to PLAYBACK or RESTRICTED.
     */
    val kind: Int
    val first: Any?
    val second: Any?
    val activity: MainActivity

    override fun onClick(view: View) {
        when (kind) {
            RESTRICTED -> {
                // These casts match the types the RESTRICTED constructor stored; a kind that
                // didn't match the stored field types would throw ClassCastException here.
                val isCurrentVideoIsRestrictedForBoth = first as Ref.BooleanRef
                val restrictionMessage = second as Ref.ObjectRef<String>

                if (isCurrentVideoIsRestrictedForBoth.element) {
                    Toast.makeText(activity, restrictionMessage.element, Toast.LENGTH_SHORT).show()
                } else {
                    // Lets the reloaded page start media without a tap, and resets the activity
                    // flags before lastYouTubeUrl is loaded.
                    activity.binding.webView.settings.setMediaPlaybackRequiresUserGesture(false)
                    activity.isFirstCallEnabled = true
                    activity.isFavoriteListActive = false
                    activity.isWebViewLoading = false
                    activity.isMusicFabEnabled = true
                    activity.hideMusicFab()
                    Log.d("TAG", "showDialogToUser: currentUrl: " + activity.lastYouTubeUrl)
                    activity.binding.webView.loadUrl(activity.lastYouTubeUrl)
                }
                // Runs after both branches, so the dialog closes whether the toast shows or the
                // page reloads; the safe call does nothing when no dialog is held.
                activity.restrictionDialog?.dismiss()
            }

            PLAYBACK -> {
                val progressBarCardView = first as ProgressBar
                val videoItemId = second as String
                // While the activity reports isLoading, a click only shows the wait toast, and no
                // fetch, credit change or ad load happens.
                if (!activity.isLoading) {
                    progressBarCardView.visibility = View.VISIBLE
                    // Both branches are the same except for isTaskSuccessful, which follows
                    // isYtDataViaPhp.
                    if (activity.isYtDataViaPhp) {
                        val ytResponseViewModel = activity.ytResponseViewModel
                        // launch returns at once, so the credit update below does not wait for the
                        // fetch.
                        ytResponseViewModel.viewModelScope.launch {
                            ytResponseViewModel.fetchYtResponseTask(
                                true, videoItemId
                            )
                        }
                    } else {
                        val ytResponseViewModel = activity.ytResponseViewModel
                        ytResponseViewModel.viewModelScope.launch {
                            ytResponseViewModel.fetchYtResponseTask(
                                false, videoItemId
                            )
                        }
                    }
                    // increment score
                    val index = activity.favoriteItems.indexOfFirst { it.id == videoItemId }
                    // Credit is given only when the clicked id is in favoriteItems and the
                    // favorite flag is on; indexOfFirst gives -1 when the id is absent.
                    if (index >= 0 && activity.isFavoriteFlagOn) {
                        val item = activity.favoriteItems[index]
                        // The list entry itself is changed in place before it is saved, so the
                        // activity's list keeps the new credit.
                        item.sortCredit += 1
                        // A credit of 19 becomes 20 and takes the decay path on IO. Lower values
                        // are saved with the new credit.
                        if (item.sortCredit < 20) {
                            activity.playedMediaItemViewModel.savePlayedItem(
                                item
                            )
                        } else {
                            val playedMediaItemViewModel = activity.playedMediaItemViewModel
                            // The decay call runs on Dispatchers.IO in the view model's scope,
                            // with 10 as its second argument.
                            playedMediaItemViewModel.viewModelScope.launch(Dispatchers.IO) {
                                playedMediaItemViewModel.insertPlayedItemAndDecay(item, 10)
                            }
                        }
                    }
                    // Reached on every accepted click, after the fetch launch and any credit
                    // update.
                    activity.loadAdsIfNeeded()
                } else {
                    Toast.makeText(activity, activity.getString(R.string.wait_interaction), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    companion object {
        /**
         * Only these two values are ever assigned to kind.
         */
        private const val PLAYBACK = 1
        private const val RESTRICTED = 0
    }
}
