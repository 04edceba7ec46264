// Stand-in for the TradPlus ADX SDK's InnerConductView (com.tp.adx.sdk.ui.views); the SDK is not served by any registry.
// Only the click callback its listeners read; no ad view is ever built here.
package com.tp.adx.sdk.ui.views;

import app.ui.click.ClickCallback;

public class InnerConductView {
    public ClickCallback c;
}
