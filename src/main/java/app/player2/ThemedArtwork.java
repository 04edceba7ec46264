/*
 * Holds a square artwork bitmap for the current media item, plus a solid-colour placeholder that
 * follows the system night mode. The constructor draws the placeholder at once through
 * updateTheme, so getArtwork has it to fall back on. load fetches an image with Coil, and each
 * outcome, success or failure, passes through setArtwork, which notifies changeListener, before
 * onDone receives the loaded bitmap or the placeholder.
 */
package app.player2;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import coil.Coil;
import coil.request.ImageRequest;
import coil.target.Target;

import coil.request.Disposable;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class ThemedArtwork {
	public final Context context;
	/**
	 * Width and height in pixels of both the placeholder and the requested image.
	 */
	public final int size;
	public Bitmap artwork;
	public Bitmap defaultArtwork;
	public Uri artworkUri;
	public boolean isDarkMode;
	public Function1 changeListener;
	public final Function1 colorProvider;
	public Disposable loadRequest;

	public ThemedArtwork(Context context, int size) {
		// Black placeholder in night mode, white otherwise.
		Function1 colorProvider = isDark -> (Boolean) isDark ? Color.BLACK : Color.WHITE;
		Intrinsics.checkNotNullParameter(context, "$context_receiver_0");
		this.context = context;
		this.size = size;
		this.colorProvider = colorProvider;
		updateTheme();
	}

	/**
	 * Returns the loaded bitmap, or the placeholder when none is loaded. It throws only if the
	 * placeholder was never drawn.
	 */
	public final Bitmap getArtwork() {
		Bitmap current = this.artwork;
		if (current == null) {
			current = this.defaultArtwork;
			if (current == null) {
				Intrinsics.throwUninitializedPropertyAccessException("defaultBitmap");
				throw null;
			}
		}

		return current;
	}

	// Redraws the placeholder when the night mode changes; true when the placeholder is what is shown.
	public final boolean updateTheme() {
		boolean isDarkModeNow;
		if ((this.context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
			isDarkModeNow = true;
		} else {
			isDarkModeNow = false;
		}

		// Redrawing is skipped when a placeholder exists and the mode is unchanged. The first call
		// always draws, because defaultArtwork is still null.
		if (this.defaultArtwork != null && isDarkModeNow == this.isDarkMode) {
			return false;
		}

		this.isDarkMode = isDarkModeNow;
		Bitmap bitmap = Bitmap.createBitmap(this.size, this.size, Bitmap.Config.ARGB_8888);
		Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
		new Canvas(bitmap).drawColor(((Number) this.colorProvider.invoke(Boolean.valueOf(isDarkModeNow))).intValue());
		this.defaultArtwork = bitmap;
		if (this.artwork == null) {
			return true;
		} else {
			return false;
		}
	}

	// Loads the artwork at uri, once per uri. onDone gets the bitmap to show (the placeholder when
	// loading fails); the change listener hears of every new artwork.
	public final void load(Uri uri, final Function1 onDone) {
		// For the same uri as last time, no request is made and onDone is not called, so a
		// repeated uri gets no callback.
		if (Intrinsics.areEqual(this.artworkUri, uri)) {
			return;
		}
		// An earlier request still in flight is disposed, so its result cannot overwrite the
		// artwork for the new uri.
		if (this.loadRequest != null) {
			this.loadRequest.dispose();
		}
		this.artworkUri = uri;
		// Hardware bitmaps are turned off, so the Bitmap taken from the result supports pixel
		// access and software drawing.
		ImageRequest request = new ImageRequest.Builder(this.context).data(uri).size(this.size).allowHardware(false).target(new Target() {
			@Override
			public void onStart(Drawable placeholder) {
			}

			@Override
			public void onError(Drawable error) {
				setArtwork(null);
				onDone.invoke(getArtwork());
			}

			@Override
			public void onSuccess(Drawable result) {
				// A drawable that is not a BitmapDrawable is stored as null, so onDone receives
				// the placeholder in that case.
				setArtwork(result instanceof BitmapDrawable ? ((BitmapDrawable) result).getBitmap() : null);
				onDone.invoke(getArtwork());
			}
		}).build();
		this.loadRequest = Coil.imageLoader(this.context).enqueue(request);
	}

	private void setArtwork(Bitmap bitmap) {
		this.artwork = bitmap;
		if (this.changeListener != null) {
			this.changeListener.invoke(bitmap);
		}
	}
}
