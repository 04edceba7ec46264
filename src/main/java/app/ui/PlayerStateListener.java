/*
 * Bridges ExoPlayer events into Compose state and caller-supplied callbacks. Item transitions
 * write mediaItemState, and onPlayWhenReadyChanged and onPlayerError later read it. Playback-state
 * and play-when-ready events recompute isPlaying from the live player rather than from the event
 * arguments. Idle, ended and IO errors report an empty id through onMediaIdUpdated. IO errors also
 * reset the holder and clear its media items.
 */
package app.ui;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.runtime.MutableState;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import app.player2.PlayerHolder;
import player.ui.MediaUtil;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlayerStateListener implements Player.Listener {
    /**
     * Read on each event, so the listener always queries whichever player the holder currently
     * returns.
     */
    public final PlayerHolder playerHolder;
    public final MutableState<Boolean> isPlayerVisibleState;
    public final MutableState<MediaItem> mediaItemState;
    public final MutableState<Boolean> isPlayingState;
    public final MutableState<Boolean> isRepeatOneState;
    public final MutableState<Boolean> isShuffledState;
    public final MutableState<Long> durationState;

    public final Function1 onPlaybackStateChanged;
    public final Function2 onPlayWhenReadyChanged;

    public final Function1 onHasMediaItem;
    public final Function1 onMediaIdChanged;
    public final Function1 onMediaIdUpdated;
    public final Function1 onErrorMediaId;

    /**
     * When true, an IO error also calls onReload after the player is reset and cleared.
     */
    public final boolean reloadOnError;
    public final Function0 onReload;

    public PlayerStateListener(
            Function1 onHasMediaItem,
            Function1 onMediaIdChanged,
            Function1 onMediaIdUpdated,
            MutableState mediaItemState,
            PlayerHolder playerHolder,
            Function2 onPlayWhenReadyChanged,
            MutableState isPlayingState,
            MutableState isRepeatOneState,
            MutableState isShuffledState,
            MutableState durationState,
            Function1 onPlaybackStateChanged,
            MutableState isPlayerVisibleState,
            boolean reloadOnError,
            Function0 onReload,
            Function1 onErrorMediaId
    ) {
        this.onHasMediaItem = onHasMediaItem;
        this.onMediaIdChanged = onMediaIdChanged;
        this.onMediaIdUpdated = onMediaIdUpdated;
        this.mediaItemState = mediaItemState;
        this.playerHolder = playerHolder;
        this.onPlayWhenReadyChanged = onPlayWhenReadyChanged;
        this.isPlayingState = isPlayingState;
        this.isRepeatOneState = isRepeatOneState;
        this.isShuffledState = isShuffledState;
        this.durationState = durationState;
        this.onPlaybackStateChanged = onPlaybackStateChanged;
        this.isPlayerVisibleState = isPlayerVisibleState;
        this.reloadOnError = reloadOnError;
        this.onReload = onReload;
        this.onErrorMediaId = onErrorMediaId;
    }

    @Override
    public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
        // Written even when the item is null, so the UI sees the cleared item; the three callbacks
        // below fire only for a non-null item.
        mediaItemState.setValue(mediaItem);

        if (mediaItem != null) {
            onHasMediaItem.invoke(true);
            onMediaIdChanged.invoke(mediaItem.mediaId);
            // The same id goes to both callbacks, in this order.
            onMediaIdUpdated.invoke(mediaItem.mediaId);
        }

        Log.d("TAG", "Player.Listener onMediaItemTransition: " + (mediaItem != null ? mediaItem.mediaId : null) + " ");
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        ExoPlayer exoPlayer = playerHolder.getPlayer();
        // Recomputed from the player, because the playbackState argument alone does not say
        // whether playback is running.
        boolean isPlaying = MediaUtil.isPlaying(exoPlayer);
        isPlayingState.setValue(isPlaying);

        if (playbackState == Player.STATE_IDLE) {
            // Cleared before the callback so onPlaybackStateChanged already sees the visibility flag
            // as false.
            PlayerComposables.setBooleanState(isPlayerVisibleState, false);
        }

        onPlaybackStateChanged.invoke(playbackState);

        // Both idle and ended clear the reported id, but only idle hides the player.
        if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED) {
            onMediaIdUpdated.invoke("");
        }

        // Logging only; it reads the repeat mode and duration without changing state.
        Log.d("TAG", "Player.Listener onPlaybackStateChanged: " + playbackState + " repeatMode: " + playerHolder.getPlayer().getRepeatMode() + " duration: " + PlayerComposables.readLongState(durationState));
    }

    @Override
    public void onPlayWhenReadyChanged(
            boolean playWhenReady,
            int reason
    ) {
        ExoPlayer exoPlayer = playerHolder.getPlayer();
        boolean isPlaying = MediaUtil.isPlaying(exoPlayer);
        isPlayingState.setValue(isPlaying);

        // Repeat and shuffle are refreshed only when playback is requested. After a pause, the
        // states keep their last values until the next true.
        if (playWhenReady) {
            boolean isRepeat = playerHolder.getPlayer().getRepeatMode() == Player.REPEAT_MODE_ONE;
            isRepeatOneState.setValue(isRepeat);

            boolean isShuffle = playerHolder.getPlayer().getShuffleModeEnabled();
            isShuffledState.setValue(isShuffle);

            // Re-reports the current item's id on resume, even though it has not changed.
            if (mediaItemState.getValue() != null)
                onMediaIdUpdated.invoke(mediaItemState.getValue().mediaId);
        }

        // Called after all the state writes above, so the callback sees the updated isPlaying,
        // repeat and shuffle values.
        onPlayWhenReadyChanged.invoke(playWhenReady, reason);
        Log.d("TAG", "Player.Listener onPlayWhenReadyChanged: " + playWhenReady + " duration: " + PlayerComposables.readLongState(durationState));
    }

    @Override
    public void onPlayerError(@NonNull PlaybackException error) {
        // The default interface handling runs for every error; the handling below is limited to
        // one error code.
        Player.Listener.super.onPlayerError(error);
        // Only ERROR_CODE_IO_UNSPECIFIED is handled here; any other code leaves player and state
        // untouched.
        if (error.errorCode == PlaybackException.ERROR_CODE_IO_UNSPECIFIED) {
            playerHolder.reset();
            // The player is fetched again after reset, so items are cleared on whatever player the
            // holder returns at that point.
            playerHolder.getPlayer().clearMediaItems();

            if (reloadOnError) onReload.invoke();

            PlayerComposables.setBooleanState(isPlayerVisibleState, false);

            onHasMediaItem.invoke(false);

            // mediaItemState is not cleared in this method, so the id of the item playing when the
            // error arrived is still available to report.
            String mediaItemId = mediaItemState.getValue() != null ? mediaItemState.getValue().mediaId : null;
            onErrorMediaId.invoke(mediaItemId);
            // Runs after onErrorMediaId, so the error handler gets the real id before the empty
            // one is reported.
            onMediaIdUpdated.invoke("");
        }
    }
}
