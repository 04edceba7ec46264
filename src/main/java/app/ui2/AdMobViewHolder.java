/*
 * Holds an ad row's binding and its adapter; VideoAdapter2.onBindViewHolder reads both to decide
 * when to request an AdMob native ad.
 */
package app.ui2;

import androidx.recyclerview.widget.RecyclerView;

import databinding.AdItemBinding;

public final class AdMobViewHolder extends RecyclerView.ViewHolder {

    public final AdItemBinding binding;
    public final VideoAdapter2 adapter;

    public AdMobViewHolder(VideoAdapter2 videoAdapter2, AdItemBinding adItemBinding) {
        super(adItemBinding.rootView);
        adapter = videoAdapter2;
        binding = adItemBinding;
    }
}
