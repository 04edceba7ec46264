/*
 * Copies a Media3 player's events into two Compose MutableState holders so UI code can observe the
 * current item and whether it is playing. A media item transition stores the new item as passed
 * in. Play-when-ready and playback-state changes ignore their arguments and recompute the playing
 * flag with MediaUtil.isPlaying on whatever player the holder returns at that moment.
 */
package app.player3;

import androidx.compose.runtime.MutableState;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

import app.player2.PlayerHolder;

import player.ui.MediaUtil;

public final class PlayerEventListener implements Player.Listener {
    public final MutableState currentMediaItemState;
    public final PlayerHolder playerHolder;
    public final MutableState isPlayingState;

    /**
     * Constructor order differs from field order: current item state, then playing state, then the
     * holder.
     */
    public PlayerEventListener(MutableState currentMediaItemState, MutableState isPlayingState, PlayerHolder playerHolder) {
        this.currentMediaItemState = currentMediaItemState;
        this.playerHolder = playerHolder;
        this.isPlayingState = isPlayingState;
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
        // Media3 declares this item nullable, and a null is stored unchanged.
        this.currentMediaItemState.setValue(mediaItem);
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        this.isPlayingState.setValue(Boolean.valueOf(MediaUtil.isPlaying(this.playerHolder.getPlayer())));
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        this.isPlayingState.setValue(Boolean.valueOf(MediaUtil.isPlaying(this.playerHolder.getPlayer())));
    }
}
