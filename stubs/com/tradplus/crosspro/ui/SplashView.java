// Stand-in for the TradPlus CrossPro SplashView (com.tradplus.crosspro.ui); the SDK is not served by any registry.
// It shows no splash ad.
package com.tradplus.crosspro.ui;

import android.content.Context;
import android.widget.RelativeLayout;

public class SplashView extends RelativeLayout {
    public boolean isShowView;

    public SplashView(Context context) {
        super(context);
    }
}
