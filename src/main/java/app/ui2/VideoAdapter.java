/*
 * Shows VideoData rows in a RecyclerView whose list is diffed by an AsyncListDiffer using
 * VideoDiffCallback, which matches items by video id. onCreateViewHolder checks the inflated row
 * for its five required children and wraps them in a VideoBinding for VideoViewHolder, which
 * formats the row's text on each bind. Row taps go through a VideoRowClickListener that is built
 * with this adapter and the bound item.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.lorretro.tubemusic.models.VideoData;

import itembindings.VideoBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import listeners.VideoRowClickListener;

public final class VideoAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Public, and never assigned by this class.
     */
    public Function1<VideoData, Unit> onItemClick;
    public final AsyncListDiffer differ;

    /**
     * Takes a FragmentActivity but keeps it as a plain Context, which VideoViewHolder uses for
     * image loading. No null check is made here.
     */
    public VideoAdapter(FragmentActivity context) {
        this.context = context;
        VideoDiffCallback videoDiffCallback = new VideoDiffCallback();
        // The differ sends its change events to this adapter once a submitted list has been
        // compared against the previous one.
        this.differ = new AsyncListDiffer(this, videoDiffCallback);
    }

    @Override
    public final int getItemCount() {
        // Size of the differ's current list, which changes only after a comparison has been
        // applied.
        return this.differ.getCurrentList().size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoViewHolder holder = (VideoViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        VideoData videoData = (VideoData) this.differ.getCurrentList().get(position);
        // Exceptions from bind are dropped, including those from a non-numeric view count or a
        // malformed date. The row may then show only the fields set before the failure, and the
        // click listener is still attached afterwards.
        try {
            Intrinsics.checkNotNull(videoData);
            holder.bind(videoData);
        } catch (Exception unused) {
        }
        holder.itemView.setOnClickListener(new VideoRowClickListener(2, this, videoData));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated without attaching to the parent, because RecyclerView adds the row to the
        // parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558494, parent, false);
        // missingId tracks the ID being looked up, so the exception names the first missing child.
        int missingId = 2131361817;
        ImageView playIcon = (ImageView) ViewBindings.findChildViewById(view, 2131361817);
        if (playIcon != null) {
            missingId = 2131361823;
            ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(view, 2131361823);
            if (thumbnail != null) {
                missingId = 2131362621;
                TextView title = (TextView) ViewBindings.findChildViewById(view, 2131362621);
                if (title != null) {
                    missingId = 2131362760;
                    TextView duration = (TextView) ViewBindings.findChildViewById(view, 2131362760);
                    if (duration != null) {
                        missingId = 2131362776;
                        TextView views = (TextView) ViewBindings.findChildViewById(view, 2131362776);
                        if (views != null) {
                            // Reached only when all five lookups succeed. The inflated root is
                            // cast to RelativeLayout for the binding.
                            return new VideoViewHolder(this, new VideoBinding((RelativeLayout) view, playIcon, thumbnail, title, duration, views));
                        }
                    }
                }
            }
        }
        // getResourceName gives the full resource name of the missing ID for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
