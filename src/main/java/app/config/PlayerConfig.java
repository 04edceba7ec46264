/*
 * Immutable settings holder: an enabled flag, a ratio that may be null because it is a boxed
 * Float, a ready flag fixed at true and a position fixed at STANDALONE.
 */
package app.config;

import com.iab.omid.library.applovin.adsession.media.Position;

public final class PlayerConfig {

    public PlayerConfig(final boolean enabled, final Float ratio) {
        this.enabled = enabled;
        this.ratio = ratio;
    }

    public final boolean enabled;
    public final Float ratio;
    public final boolean isReady = true;
    public final Position mode = Position.STANDALONE;
}
