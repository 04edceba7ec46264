package app.player2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;

import app.artwork.ArtworkCallback;

import d8.d0_2;

import g9.c_2;

import image.SettingsLambda;

public final class ThemedArtwork {
	public final Context context;
	public final int size;
	public Bitmap artwork;
	public Bitmap defaultArtwork;
	public Uri artworkUri;
	public boolean isDarkMode;
	public c_2 changeListener;
	public final c_2 colorProvider;
	public ArtworkCallback finishCallback;

	public ThemedArtwork(Context context, int size) {
		SettingsLambda colorProvider = SettingsLambda.placeholderColor;
		d0_2.s(context, "$context_receiver_0");
		this.context = context;
		this.size = size;
		this.colorProvider = colorProvider;
		// Builds the placeholder at once so getArtwork has a bitmap before any artwork loads.
		updateTheme();
	}

	public final Bitmap getArtwork() {
		// Falls back to the themed placeholder while no artwork is set.
		Bitmap current = this.artwork;
		if (current == null) {
			current = this.defaultArtwork;
			if (current == null) {
				d0_2.X0("defaultBitmap");
				throw null;
			}
		}

		return current;
	}

	// Redraws the placeholder when the night mode changes; true when the placeholder is what is shown.
	public final boolean updateTheme() {
		boolean changed = true;
		boolean isDarkModeNow;
		// Masks uiMode with UI_MODE_NIGHT_MASK and compares with UI_MODE_NIGHT_YES.
		if ((this.context.getResources().getConfiguration().uiMode & 48) == 32) {
			isDarkModeNow = true;
		} else {
			isDarkModeNow = false;
		}

		// Keeps the current placeholder until night mode flips.
		if (this.defaultArtwork != null && isDarkModeNow == this.isDarkMode) {
			return false;
		}

		this.isDarkMode = isDarkModeNow;
		Bitmap bitmap = Bitmap.createBitmap(this.size, this.size, Bitmap.Config.ARGB_8888);
		d0_2.r(bitmap, "createBitmap(...)");
		new Canvas(bitmap).drawColor(((Number) this.colorProvider.invoke(Boolean.valueOf(isDarkModeNow))).intValue());
		this.defaultArtwork = bitmap;
		// True only when no real artwork covers the placeholder, so the caller must redraw.
		if (this.artwork == null) {
			return changed;
		} else {
			return false;
		}
	}

}
