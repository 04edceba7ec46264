/*
 * Compose DisposableEffect result that removes a listener from a Media3 player when dispose is
 * called.
 */
package app.ui;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.media3.common.Player;

public final class PlayerListenerDisposer implements DisposableEffectResult {
    public final int type;
    public final Player player;
    public final Player.Listener listener;

    public PlayerListenerDisposer(Player player, Player.Listener listener, int type) {
        this.type = type;
        this.player = player;
        this.listener = listener;
    }

    @Override
    public final void dispose() {
        int i = this.type;
        Player.Listener listener = this.listener;
        Player player = this.player;
        // Every type value, including any unknown one, makes the same removeListener call, so type
        // does not change the outcome.
        switch (i) {
            case 0:
                player.removeListener(listener);
                return;
            case 1:
                player.removeListener(listener);
                return;
            case 2:
                player.removeListener(listener);
                return;
            default:
                player.removeListener(listener);
                return;
        }
    }
}
