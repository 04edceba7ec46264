/*
 * Wraps an ExoPlayer as a no-argument function that reads its current duration on each call.
 */
package app.player.controls

import androidx.media3.exoplayer.ExoPlayer

class ExoPlayerDurationGetter(private val exoPlayer: ExoPlayer) : () -> Long {

    override fun invoke(): Long {
        return exoPlayer.duration
    }
}
