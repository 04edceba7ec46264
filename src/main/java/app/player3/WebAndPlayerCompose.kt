/*
 * Hosts the player sheet, the web page view and the per-item menu. Player reads the bound
 * PlayerHolder and the theme from composition locals. It keeps the current media item and play
 * state in Compose state handed to a player listener effect, then passes them with the system-bar
 * padding to SwipeDraggableSheet for its collapsed and expanded content. WebContent wraps a
 * WebView through AndroidView. PlayerMenu wires the menu's equalizer and item actions to the
 * binder.
 */
package app.player3

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import app.slider.SwipeDraggableSheet
import app.slider.LocalMenuState
import app.slider.SwipeDraggableState
import app.player2.PlayerHolder
import service.WebViewFactory
import app.ui.LocalPlayerHolder
import app.ui.PlayerActionLambda
import common.PlayerItemLambda
import app.theme.LocalAppearance
import menu.MediaItemMenu
import image.SwitchLambda
import player.ui.MediaUtil
import player.ui.positionAndDurationState
import effects.EffectRunner


@Composable
fun Player(
    layoutState: SwipeDraggableState,
    modifier: Modifier = Modifier
) {
    val menuState = LocalMenuState.current

    val appearance = LocalAppearance.current
    val colorPalette = appearance.colorPalette
    val typography = appearance.typography
    val thumbnailShape = appearance.thumbnailShape

    // With no holder in the composition, nothing is drawn and no state is created.
    val binder = LocalPlayerHolder.current ?: return

    // neverEqualPolicy makes every write notify readers, even when the same media item is written
    // again. Both states take their starting values from the player only on first composition.
    val mediaItem = remember { mutableStateOf(binder.player.currentMediaItem, neverEqualPolicy()) }
    // isPlaying is seeded from the player in the same way and handed to the listener effect along
    // with mediaItem.
    val isPlaying = remember { mutableStateOf(MediaUtil.isPlaying(binder.player)) }
    val player = binder.player

    // Keyed on player, so the effect is disposed and rerun only when the player instance changes;
    // the effect object passed on later recompositions goes unused until then.
    DisposableEffect(player, PlayerListenerEffect(player, mediaItem, binder, isPlaying))

    // Until the player has a current media item, the sheet is not drawn.
    val currentMediaItem = mediaItem.value ?: return
    // This is reached only once a media item exists. The DisposableEffect above still runs without
    // one, because it is registered before the early return.
    val positionAndDuration = positionAndDurationState(binder.player)
    val systemBars = WindowInsets.systemBars
    // Top inset is left out; only the sides and bottom are padded.
    val systemBarsPadding = systemBars
        .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)
        .asPaddingValues()

    // The runner is rebuilt only when layoutState changes.
    EffectRunner.launchEffect(
        remember(layoutState) { ExpandSheetRunner(layoutState) }
    )

    // Both content lambdas get the same padding, media item and state objects, so the collapsed
    // and expanded views show one shared state. Here PlayerClearAction gets kind 0.
    SwipeDraggableSheet.bottomSheet(
        layoutState,
        modifier,
        PlayerClearAction(binder, 0),
        { CollapsedPlayer(colorPalette, systemBarsPadding, positionAndDuration, currentMediaItem, thumbnailShape, typography, isPlaying, binder) },
        { ExpandedPlayer(systemBarsPadding, layoutState, colorPalette, systemBars, currentMediaItem, isPlaying, positionAndDuration, menuState, binder) }
    )
}

/**
 * allowNavigation is created once and handed to the WebView factory, so every later read sees that
 * same state object.
 */
@Composable
fun WebContent(mUrl: String) {
    // Starts true and survives recomposition.
    val allowNavigation = remember { mutableStateOf(true) }
    // The update lambda is rebuilt only when mUrl changes.
    AndroidView(
        factory = WebViewFactory(2, mUrl, allowNavigation),
        update = remember(mUrl) { { view: android.webkit.WebView -> SwitchLambda(mUrl, 1)(view) } }
    )
}

@Composable
fun PlayerMenu(binder: PlayerHolder, item: MediaItem, onDismiss: () -> Unit) {
    val context = LocalContext.current

    // The launcher is remembered across recompositions and handed to PlayerActionLambda with kind
    // 2 as the equalizer entry.
    val equalizerLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        { } // the equalizer's result is not used
    )

    MediaItemMenu(
        onClose = onDismiss,
        mediaItem = item,
        onGoToEqualizer = PlayerActionLambda(equalizerLauncher, context, binder, 2),
        onMediaItemAction = PlayerItemLambda(binder, item, 2)
    )
}
