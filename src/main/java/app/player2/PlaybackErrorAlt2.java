/*
 * Playback exception with no message or cause, carrying error code 1001.
 */
package app.player2;

import androidx.media3.common.PlaybackException;

public final class PlaybackErrorAlt2 extends PlaybackException {
	public PlaybackErrorAlt2() {
		super(null, null, 1001);
	}
}
