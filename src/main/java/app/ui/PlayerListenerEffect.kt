package app.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.player2.PlayerHolder
import com.google.android.gms.cast.framework.CastSession

/**
 * Body of a DisposableEffect. Each run registers a fresh listener. The captured values, including
 * isPlaying, are those of this instance and only change when the effect runs again.
 */
class  PlayerListenerEffect(
    player: ExoPlayer,
    private val onIsPlayerReadyChangeLambda: (Boolean)-> Unit,
    private val onIsPlayerBufferingChangeLambda: (Boolean)-> Unit,
    private val onPlaybackEndedChangeLambda: (Boolean) -> Unit,
    private val onIsPlayerWithMediaItemChangeLambda: MutableState<Boolean>,
    private val mediaSessionManager: PlayerHolder,
    private val onIsLivePlayerChangeLambda: (Any?, Any?) -> Unit,
    private val onTotalDurationChangeLambda: MutableState<Long>,
    private val onCurrentPositionChangeLambda: MutableState<Long>,
    private val onBufferedPositionChangeLambda: MutableState<Long>,
    private val onVolumeChangeLambda: MutableState<Float>,
    private val onPlayerErrorChangeLambda: (PlaybackException?) -> Unit,
    private val bringPlayerBottomSheetToFullScreenChangeLambda: MutableState<Boolean>,
    private val isPlaying: Boolean,
    private val triggerDestroyHappenedChangeLambda: () -> Unit,
    private val castSessionChangeListener: (CastSession?) -> Unit,
) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * Held as the Player interface. Only addListener is used here.
     */
    private val player: Player = player

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val listener = PlayerStateListener(
            onIsPlayerReadyChangeLambda,
            onIsPlayerBufferingChangeLambda,
            onPlaybackEndedChangeLambda,
            onIsPlayerWithMediaItemChangeLambda,
            mediaSessionManager,
            onIsLivePlayerChangeLambda,
            onTotalDurationChangeLambda,
            onCurrentPositionChangeLambda,
            onBufferedPositionChangeLambda,
            onVolumeChangeLambda,
            onPlayerErrorChangeLambda,
            bringPlayerBottomSheetToFullScreenChangeLambda,
            isPlaying,
            triggerDestroyHappenedChangeLambda,
            castSessionChangeListener

        )
        player.addListener(listener)
        // The disposer receives the same player and the same listener instance that was just
        // added, so the disposer can reach exactly that registration.
        return PlayerListenerDisposer(player, listener, 0)
    }
}
