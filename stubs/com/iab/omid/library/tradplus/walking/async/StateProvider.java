// Stand-in for the IAB OM SDK's tree-walker state provider (walking.async StateProvider, as the TradPlus SDK shades it);
// no registry serves the OM SDK on its own. It holds the last view-hierarchy state the async tasks compare against.
package com.iab.omid.library.tradplus.walking.async;

import org.json.JSONObject;

public class StateProvider {
    public Object value;

    public void setValue(JSONObject value) {
        this.value = value;
    }
}
