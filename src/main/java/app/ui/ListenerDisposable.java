/*
 * Unregisters a Player.Listener from an ExoPlayer when the owning Compose DisposableEffect is
 * disposed. The player and listener are captured at construction, so dispose removes exactly that
 * pair.
 */
package app.ui;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

public final class ListenerDisposable implements DisposableEffectResult {
    /**
     * Only selects a switch branch; every branch makes the same call.
     */
    public final int kind;
    public final ExoPlayer player;
    public final Player.Listener listener;

    public ListenerDisposable(ExoPlayer player, Player.Listener listener, int kind) {
        this.kind = kind;
        this.player = player;
        this.listener = listener;
    }

    // Each kind removes the listener this disposable was created with.
    @Override
    public void dispose() {
        switch (this.kind) {
            default: {
                this.player.removeListener(this.listener);
                break;
            }
            case 1: {
                this.player.removeListener(this.listener);
                break;
            }
            // The last case, so there is nothing after it to fall through into.
            case 0: {
                this.player.removeListener(this.listener);
            }
        }
    }
}
