/*
 * Serves as the body of a Compose DisposableEffect that attaches a PlayerStateListener to the
 * player. invoke hands every callback and state holder from the constructor to a new listener and
 * registers that listener on the player. It then returns a PlayerListenerDisposer built from that
 * same player and listener, and Compose keeps this result for the life of the effect.
 */
package app.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.player2.PlayerHolder
import com.google.android.gms.cast.framework.CastSession

class  PlayerListenerEffect(
    exoPlayer: ExoPlayer,
    private val setComposableVisibility: (Boolean)-> Unit,
    private val increasePlayedSongCount: (String)-> Unit,
    private val resetCurrentPlayingItemStatusOfFavoriteList: (String) -> Unit,
    private val currentMediaItem: MutableState<MediaItem?>,
    private val playerHolder: PlayerHolder,
    private val onAudioPlayWhenReadyChanged: (Boolean, Int) -> Unit,
    private val isPlaying: MutableState<Boolean>,
    private val isRepeatOne: MutableState<Boolean>,
    private val isShuffled: MutableState<Boolean>,
    private val durationState: MutableState<Long>,
    private val onAudioPlaybackStateChanged: (Int) -> Unit,
    private val isPlayerVisible: MutableState<Boolean>,
    private val reModelMiniPlayerAccordingToNotify: Boolean,
    private val clearAllCacheFromTheApp: () -> Unit,
    private val showErrorMessageAndRemoveSongFromPlayList: (String) -> Unit,
) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * Stored as the Player interface. Only addListener is called on it here, and the same
     * reference goes to the disposer.
     */
    private val player: Player = exoPlayer

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val listener = PlayerStateListener(
            setComposableVisibility,
            increasePlayedSongCount,
            resetCurrentPlayingItemStatusOfFavoriteList,
            currentMediaItem,
            playerHolder,
            onAudioPlayWhenReadyChanged,
            isPlaying,
            isRepeatOne,
            isShuffled,
            durationState,
            onAudioPlaybackStateChanged,
            isPlayerVisible,
            reModelMiniPlayerAccordingToNotify,
            clearAllCacheFromTheApp,
            showErrorMessageAndRemoveSongFromPlayList

        )
        // A fresh listener is created and added on each invoke, before the result is built. The
        // listener therefore gets player events from the moment the effect runs.
        player.addListener(listener)
        // The disposer receives the exact listener instance registered above; the trailing 0 is
        // passed as it stands.
        return PlayerListenerDisposer(player, listener, 0)
    }
}
