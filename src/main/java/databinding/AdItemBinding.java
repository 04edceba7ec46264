package databinding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of VideoAdapter2's ad rows, one class for both layouts (the code builds it with the
 * tag as the last argument): 0 = item_ad_admob, 1 = item_ad_tradplus. Both layouts carry the same
 * views: adContainer is the slot the ad goes into (collapsed to zero height when ads are off),
 * parentView is the root the TradPlus ad renders into, adPlaceholder shows while no ad is shown.
 */
public final class AdItemBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final FrameLayout adContainer;
    public final RelativeLayout parentView;
    public final FrameLayout adPlaceholder;
    public final int layoutTag;

    public AdItemBinding(RelativeLayout rootView, FrameLayout adContainer, RelativeLayout parentView, FrameLayout adPlaceholder, int layoutTag) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.parentView = parentView;
        this.adPlaceholder = adPlaceholder;
        this.layoutTag = layoutTag;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
