// Stand-in for the YouTube Android Player API's YouTubePlayerView (com.google.android.youtube.player); that jar is not served by any registry.
// It plays nothing.
package com.google.android.youtube.player;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A bare FrameLayout with no initialize method, unlike the YouTube Android Player API's view,
 * which hosts a player once initialised.
 */
public class YouTubePlayerView extends FrameLayout {
    public YouTubePlayerView(Context context) {
        super(context);
    }
}
