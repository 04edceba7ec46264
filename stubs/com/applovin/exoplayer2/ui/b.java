// Stand-in for a class of AppLovin's shaded ExoPlayer UI that the served AppLovin SDK (13.1.0) no
// longer ships; only what ripple.DeferredAction case 7 uses.
package com.applovin.exoplayer2.ui;

public final class b {
    public boolean updated;

    public static void b(b view) {
        view.updated = true;
    }
}
