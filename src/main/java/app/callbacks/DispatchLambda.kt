/*
 * Adapts app callbacks to one function type that takes a single value, with the action picked by
 * the kind fixed at construction. Kinds other than 5 do nothing.
 */
package app.callbacks

import android.view.View
import com.lorretro.tubemusic.ui.IframePlayerWithFragmentWithKotlinActivity

/**
 * One-argument callbacks of the app, chosen by kind. Kind 5 takes the IFrame player's network
 * state (NetworkStateLiveData's Boolean): it opens or closes the retry button's reload, and while
 * the player has not become ready, going offline swaps the progress bar for the error layout.
 */
class DispatchLambda(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            5 -> {
                val activity = target as IframePlayerWithFragmentWithKotlinActivity
                // The target must be the activity and the value a Boolean, or these casts throw.
                val online = value as Boolean
                activity.canReload = online
                // Once the player is ready, going offline only disables reload. Coming back online
                // never hides the error layout here.
                if (!online && !activity.playerReady) {
                    activity.binding.progressBar.visibility = View.GONE
                    activity.binding.relativeLayout.visibility = View.VISIBLE
                }
            }
        }
    }
}
