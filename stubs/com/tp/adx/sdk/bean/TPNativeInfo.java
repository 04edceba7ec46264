// Stand-in for the TradPlus ADX SDK's TPNativeInfo native payload (com.tp.adx.sdk.bean); the TradPlus ADX SDK is not served by any registry.
package com.tp.adx.sdk.bean;

import java.util.ArrayList;
import java.util.List;

public class TPNativeInfo {
    private final ArrayList<Asset> assets = new ArrayList<>();

    public ArrayList<Asset> getAssets() {
        return assets;
    }

    public List<EventTracker> getEventTrackers() {
        return null;
    }

    public static class EventTracker {
        private int event;
        private int method;
        private String url;
        private Ext ext;

        public int getEvent() {
            return event;
        }

        public int getMethod() {
            return method;
        }

        public String getUrl() {
            return url;
        }

        public Ext getExt() {
            return ext;
        }

        public static class Ext {
            private String verification_parameters;
            private String vendorkey;

            public String getVerification_parameters() {
                return verification_parameters;
            }

            public String getVendorkey() {
                return vendorkey;
            }
        }
    }

    public static class Asset {
        private int id;
        private Img img;

        public int getId() {
            return id;
        }

        public Img getImg() {
            return img;
        }

        public static class Img {
            private int w;
            private int h;

            public int getW() {
                return w;
            }

            public int getH() {
                return h;
            }
        }
    }
}
