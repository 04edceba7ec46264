/*
 * A click handler for one video row that forwards the video it was built with to the adapter's
 * callback; with no callback set, a click does nothing.
 */
package listeners;

import android.view.View;

import app.ui2.VideoAdapter;

import com.lorretro.tubemusic.models.VideoData;

/**
 * Click on a VideoAdapter row (index 2): hands the row's video to the adapter's onItemClick, if set.
 */
public final class VideoRowClickListener implements View.OnClickListener {
    public final int index;
    public final VideoAdapter adapter;
    public final VideoData videoData;

    public VideoRowClickListener(int index, VideoAdapter adapter, VideoData videoData) {
        this.index = index;
        this.adapter = adapter;
        this.videoData = videoData;
    }

    @Override
    public void onClick(View view) {
        if (adapter.onItemClick != null) {
            adapter.onItemClick.invoke(videoData);
        }
    }
}
