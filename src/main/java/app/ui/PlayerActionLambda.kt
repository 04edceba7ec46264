/*
 * Bundles the state for one of three player actions into a single callable, and the constructor
 * used decides which fields are filled. Each secondary constructor sets only the fields its kind
 * reads, and invoke picks a branch by kind and asserts those fields non-null. A kind must
 * therefore come with its matching constructor, or invoke throws NullPointerException.
 */
package app.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.audiofx.AudioEffect
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.media3.common.MediaItem
import app.player2.PlayerHolder
import app.player3.HideSheetFunction
import app.player3.PlayerMenu
import app.slider.MenuState
import app.slider.SwipeDraggableState

/**
 * A player action chosen by kind:
 * 1 opens the player menu (PlayerMenu) for mediaItem in the menu state;
 * 2 opens the system equalizer for the player's audio session (a toast when no app offers one);
 * 3, the end of a vertical drag on the player sheet: the release velocity, upward positive,
 * settles the sheet; onHide runs when the sheet is flung away.
 */
class PlayerActionLambda private constructor(private val kind: Int) : () -> Unit {
    private var tracker: VelocityTracker? = null
    private var owner: SwipeDraggableState? = null
    private var onHide: (() -> Unit)? = null
    private var menuState: MenuState? = null
    private var holder: PlayerHolder? = null
    private var mediaItem: MediaItem? = null
    private var launcher: ActivityResultLauncher<Intent>? = null
    private var context: Context? = null

    /**
     * Used for the drag-release case, which is the else branch, so any kind other than 1 or 2
     * reaches it.
     */
    constructor(kind: Int, tracker: VelocityTracker, owner: SwipeDraggableState, onHide: (() -> Unit)?) : this(kind) {
        this.tracker = tracker
        this.owner = owner
        this.onHide = onHide
    }

    constructor(action: Int, sheetState: MenuState, controller: PlayerHolder, mediaItem: MediaItem) : this(action) {
        this.menuState = sheetState
        this.holder = controller
        this.mediaItem = mediaItem
    }

    constructor(launcher: ActivityResultLauncher<Intent>, context: Context, holder: PlayerHolder, kind: Int) : this(kind) {
        this.launcher = launcher
        this.context = context
        this.holder = holder
    }

    override fun invoke() {
        when (kind) {
            1 -> {
                val menu = menuState!!
                val holder = holder!!
                val item = mediaItem!!
                // The content lambda is stored before the menu is made visible, so the sheet opens
                // with this item's menu and not the previous one's.
                menu.content.value = { PlayerMenu(holder, item, HideSheetFunction(menu)) }
                menu.setVisible(true)
            }
            2 -> {
                val context = context!!
                // launch throws ActivityNotFoundException when no installed activity handles the
                // equalizer intent, and the toast is shown in place of a crash.
                try {
                    launcher!!.launch(
                        Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL)
                            .putExtra(AudioEffect.EXTRA_AUDIO_SESSION, holder!!.player.audioSessionId)
                            .putExtra(AudioEffect.EXTRA_PACKAGE_NAME, context.packageName)
                            .putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MUSIC)
                    )
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(context, "No equalizer app found", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                val tracker = tracker!!
                // Compose measures y growing downward, so the sign is flipped; a downward release
                // at 1200 px/s becomes -1200.
                val velocity = -tracker.calculateVelocity().y
                // The reset keeps samples from this drag out of the next drag's velocity.
                tracker.resetTracking()
                owner!!.onDragStopped(velocity, onHide)
            }
        }
    }
}
