/*
 * Ad row holder for non-AdMob providers: on creation it starts one TPNative load when the adapter
 * has a provider and ads enabled, with a NativeAdEventListener that renders into this holder's
 * binding.
 */
package app.ui2;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.tradplus.ads.open.nativead.TPNative;

import databinding.AdItemBinding;

public final class AdViewHolder extends RecyclerView.ViewHolder {

    public final AdItemBinding binding;
    public final VideoAdapter2 adapter;
    public TPNative tpNative;

    public AdViewHolder(VideoAdapter2 videoAdapter2, AdItemBinding adItemBinding) {
        super(adItemBinding.rootView);
        adapter = videoAdapter2;
        binding = adItemBinding;
        Log.d(videoAdapter2.logTag, "Create AdViewHolder Called");
        if (videoAdapter2.adProvider != null && videoAdapter2.adEnabled) {
            tpNative = new TPNative(videoAdapter2.context, videoAdapter2.context.getString(2132017467));
            tpNative.setAdListener(new NativeAdEventListener(this, videoAdapter2));
            // Stamps the adapter-wide load time, so onBindViewHolder skips reloading until
            // adRefreshInterval has passed.
            videoAdapter2.lastLoadTime = System.currentTimeMillis();
            tpNative.loadAd();
        }
    }
}
