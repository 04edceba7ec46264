package app.media.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import player.ui.positionAndDurationState
import utils.isActivelyPlaying

// The starting value of the player sheet's playing state: playback requested and not finished.
fun Player.isCurrentMediaItemFavorite(): Boolean = isActivelyPlaying()

// Position and duration of the player, polled while it plays.
@Composable
fun rememberPlayerState(player: ExoPlayer): MutableState<Pair<Long, Long>> = positionAndDurationState(player)
