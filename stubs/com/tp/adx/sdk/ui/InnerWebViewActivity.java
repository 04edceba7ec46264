// Stand-in for the TradPlus ADX SDK's InnerWebViewActivity (com.tp.adx.sdk.ui); the TradPlus ADX SDK is not served by any registry.
// Only the fields its WebViewClient reads.
package com.tp.adx.sdk.ui;

import android.app.Activity;

public class InnerWebViewActivity extends Activity {
    public boolean b;
    public String c;
}
