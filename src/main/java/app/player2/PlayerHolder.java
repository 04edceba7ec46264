/*
 * Gives bound clients access to a PlayerService. The player and the cache are looked up on the
 * service at each call, not stored here. isLoading is Compose state, so composables that read it
 * recompose when reset or stop clears it. stop always clears isLoading before it stops the player.
 */
package app.player2;

import android.graphics.Bitmap;
import android.os.Binder;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.ExoPlayer;

import com.lorretro.tubemusic.models.SimpleCacheManager;
import com.lorretro.tubemusic.service.PlayerService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The binder PlayerService returns from onBind: it hands its clients the service's player, media
 * cache and artwork.
 */
public final class PlayerHolder extends Binder {
	public final PlayerService service;
	// True while a queue is being loaded; the queue shows placeholder lines meanwhile.
	public final MutableState<Boolean> isLoading = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

	public PlayerHolder(PlayerService service) {
		this.service = service;
	}

	/**
	 * Reads the service's player field on every call, so a player the service replaces later is
	 * what is returned.
	 */
	public final ExoPlayer getPlayer() {
		return service.player;
	}

	// The shared cache instance; after a cache clear this is the newly created one.
	public final SimpleCache getCache() {
		return SimpleCacheManager.getInstance(service);
	}

	// Ends any queue loading.
	public final void reset() {
		isLoading.setValue(Boolean.FALSE);
	}

	// Ends queue loading and stops playback; the queue itself is kept.
	public final void stop() {
		reset();
		getPlayer().stop();
	}

	// Sets the listener that gets the current artwork bitmap (at once, then on every change);
	// null removes it.
	public final void setListener(Function1<? super Bitmap, Unit> listener) {
		// The listener is stored before the first invoke, so it is already in place when it gets
		// the artwork held at that moment.
		ThemedArtwork artwork = service.artwork;
		artwork.changeListener = listener;
		if (listener != null) {
			listener.invoke(artwork.artwork);
		}
	}
}
