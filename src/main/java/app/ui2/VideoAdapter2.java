/*
 * Feeds a RecyclerView from a list held by an AsyncListDiffer, mixing video rows with native ad
 * rows. An item whose description equals "AD" gets view type adViewType (1), and any other item
 * gets 0. onCreateViewHolder inflates a video row or one of two ad layouts chosen by adProvider.
 * onBindViewHolder binds video data, or for ad rows starts a load throttled by the shared
 * lastLoadTime against adRefreshInterval. When ads are unavailable, it collapses the ad container
 * to zero height.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.lorretro.tubemusic.models.VideoData;
import com.tradplus.ads.open.nativead.TPNative;

import databinding.ControlsBinding;
import databinding.AdItemBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class VideoAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemCount, getItemViewType and onBindViewHolder all read differ.getCurrentList(), so
     * positions refer to the latest list the differ has applied.
     */
    public final AsyncListDiffer differ;
    public final Context context;
    public final Activity activity;
    public Function1<? super VideoData, Unit> onItemClick;
    public final String logTag;
    /**
     * View type for ad rows; video rows use 0, and both onCreateViewHolder and onBindViewHolder
     * branch on these two values.
     */
    public final int adViewType;
    public final long adRefreshInterval;
    public final String adProvider;
    public final boolean adEnabled;
    public final String adUnitId;
    /**
     * Millisecond timestamp of the last ad load request, shared by every ad row; both ad holder
     * types update it, so one row's load delays bind-time reloads in all the others.
     */
    public long lastLoadTime;

    /**
     * context feeds TPNative, the row animation and Glide in VideoViewHolder2; activity is used
     * only for the AdMob AdLoader, and adUnitId is read only on the AdMob path.
     */
    public VideoAdapter2(FragmentActivity fragmentActivity, FragmentActivity fragmentActivity2, long refreshInterval, String provider, boolean enabled, String unitId) {
        context = fragmentActivity;
        activity = fragmentActivity2;
        adRefreshInterval = refreshInterval;
        adProvider = provider;
        adEnabled = enabled;
        adUnitId = unitId;
        logTag = "VideoAdapter";
        adViewType = 1;
        // Diffing uses VideoDiffCallback2: the same video_id means the same item, and full
        // equality means unchanged content.
        differ = new AsyncListDiffer<>(this, new VideoDiffCallback2());
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an item whose description is "AD" yields 1 and gets an ad holder; any other
        // description, including null, yields 0.
        return Intrinsics.areEqual((((VideoData) differ.getCurrentList().get(position)).getDescription()), "AD") ? adViewType : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // Video row: any exception thrown by bind is caught here, and the click listener and
        // animation below are still applied.
        if (viewHolder.getItemViewType() == 0) {
            VideoData videoData = (VideoData) differ.getCurrentList().get(position);
            VideoViewHolder2 videoHolder = (VideoViewHolder2) viewHolder;
            try {
                Intrinsics.checkNotNull(videoData);
                videoHolder.bind(videoData);
            } catch (Exception e) {
            }

            // Mode 0 is set on the whole row; VideoViewHolder2.bind passes mode 1 for the more
            // button.
            viewHolder.itemView.setOnClickListener(new VideoItemClickListener(this, videoData, 0));
            viewHolder.itemView.setAnimation(AnimationUtils.loadAnimation(context, 2130772032));
        } else {
            TPNative tpNative;
            if (viewHolder.getItemViewType() == adViewType) {
                // onCreateViewHolder builds an AdMobViewHolder only when adProvider equals
                // "AdMob", so this cast matches the holder created for that provider.
                if (Intrinsics.areEqual(adProvider, "AdMob")) {
                    AdMobViewHolder adMobHolder = (AdMobViewHolder) viewHolder;
                    // Holders are created with this adapter, so holderAdapter is this same
                    // instance.
                    VideoAdapter2 holderAdapter = adMobHolder.adapter;
                    if (holderAdapter.adProvider != null && holderAdapter.adEnabled) {
                        String unitId = holderAdapter.adUnitId;
                        if (unitId != null && !Intrinsics.areEqual(unitId, "")) {
                            // Loads only once lastLoadTime + adRefreshInterval lies in the past.
                            // Example: lastLoadTime 10,000 and interval 60,000 give no load until
                            // the clock passes 70,000 ms; with lastLoadTime still 0 the first bind
                            // loads at once.
                            long time = holderAdapter.lastLoadTime + holderAdapter.adRefreshInterval;
                            if (time < System.currentTimeMillis()) {
                                // Stamped before the request, so rows bound while it is in flight
                                // skip loading.
                                holderAdapter.lastLoadTime = System.currentTimeMillis();
                                Log.d(holderAdapter.logTag, "bindAd AdMob: Load Call for Native");
                                // Builds a native ad request for unitId; both callback objects
                                // receive this adapter and this holder.
                                new AdLoader.Builder(holderAdapter.activity, unitId)
                                        .forUnifiedNativeAd(new androidx.media3.exoplayer.analytics.NativeAdLoadedListener(19, holderAdapter, adMobHolder))
                                        .withAdListener(new com.google.ads.mediation.AdMobRowListener(holderAdapter, adMobHolder))
                                        .build()
                                        .loadAd(new AdRequest.Builder().build());
                                // Both exits skip the collapse below, so a row that is loading or
                                // throttled keeps its container size.
                                return;
                            }
                            Log.d(holderAdapter.logTag, "bindAd AdMob: not call load for time interval for : " + holderAdapter.adRefreshInterval + " ms");
                            return;
                        }
                    }

                    // Reached only when the provider is null, ads are disabled, or the unit id is
                    // null or empty: the container's height is forced to 0 so the row takes no
                    // space.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.height = 0;
                    adMobHolder.binding.adContainer.setLayoutParams(layoutParams);
                } else {
                    // Any provider other than "AdMob" uses AdViewHolder, whose constructor already
                    // started one load when ads were enabled.
                    AdViewHolder adHolder = (AdViewHolder) viewHolder;
                    VideoAdapter2 holderAdapter = adHolder.adapter;
                    if (holderAdapter.adProvider != null && holderAdapter.adEnabled) {
                        // Same throttle as the AdMob path, but it reuses the holder's TPNative
                        // instead of building a new loader.
                        long time = holderAdapter.lastLoadTime + holderAdapter.adRefreshInterval;
                        if (time < System.currentTimeMillis()) {
                            holderAdapter.lastLoadTime = System.currentTimeMillis();
                            tpNative = adHolder.tpNative;
                            // The constructor leaves tpNative null when ads were off at creation;
                            // this branch raises Kotlin's uninitialized-property error.
                            if (tpNative == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("tpNative");
                                throw null;
                            }
                            tpNative.loadAd();
                            Log.d(holderAdapter.logTag, "bindAd: Load Call for Native");
                        } else {
                            Log.d(holderAdapter.logTag, "bindAd: not call load for time interval for : " + holderAdapter.adRefreshInterval + " ms");
                        }
                    } else {
                        // No provider or ads disabled: the container collapses to zero height.
                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams2.height = 0;
                        adHolder.binding.adContainer.setLayoutParams(layoutParams2);
                    }
                }

            }

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Video row: after inflating, six required children are looked up in order, and missingId
        // tracks the id being checked so the exception names the first one not found.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131558633, parent, false);
            int missingId = 2131361814;
            ImageView avatar = ViewBindings.findChildViewById(view, 2131361814);
            if (avatar != null) {
                missingId = 2131361815;
                ImageView thumbnail = ViewBindings.findChildViewById(view, 2131361815);
                if (thumbnail != null) {
                    missingId = 2131362430;
                    ImageButton moreButton = ViewBindings.findChildViewById(view, 2131362430);
                    if (moreButton != null) {
                        missingId = 2131362615;
                        TextView title = ViewBindings.findChildViewById(view, 2131362615);
                        if (title != null) {
                            missingId = 2131362754;
                            TextView durationView = ViewBindings.findChildViewById(view, 2131362754);
                            if (durationView != null) {
                                missingId = 2131362770;
                                TextView metaView = ViewBindings.findChildViewById(view, 2131362770);
                                if (metaView != null) {
                                    return new VideoViewHolder2(this, new ControlsBinding((RelativeLayout) view, avatar, thumbnail, moreButton, title, durationView, metaView, 10));
                                }
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        } else if (Intrinsics.areEqual(adProvider, "AdMob")) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131558595, parent, false);
            FrameLayout adContainer = ViewBindings.findChildViewById(view, 2131362371);
            if (adContainer != null) {
                RelativeLayout root = (RelativeLayout) view;
                FrameLayout adPlaceholder = ViewBindings.findChildViewById(view, 2131362373);
                if (adPlaceholder != null) {
                    return new AdMobViewHolder(this, new AdItemBinding(root, adContainer, root, adPlaceholder, 0));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362373)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362371)));
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131558596, parent, false);
            FrameLayout adContainer = ViewBindings.findChildViewById(view, 2131362371);
            if (adContainer != null) {
                RelativeLayout root = (RelativeLayout) view;
                FrameLayout adPlaceholder = ViewBindings.findChildViewById(view, 2131362373);
                if (adPlaceholder != null) {
                    return new AdViewHolder(this, new AdItemBinding(root, adContainer, root, adPlaceholder, 1));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362373)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362371)));
        }
    }
}
