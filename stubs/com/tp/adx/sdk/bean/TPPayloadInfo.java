// Stand-in for the TradPlus ADX SDK's TPPayloadInfo bid payload (com.tp.adx.sdk.bean); the TradPlus ADX SDK is not served by any registry.
package com.tp.adx.sdk.bean;

import java.util.ArrayList;

public class TPPayloadInfo {
    private Ext ext;

    public Ext getExt() {
        return ext;
    }

    public static class Ext {
        private AutoRedirect auto_redirect;

        public AutoRedirect getAuto_redirect() {
            return auto_redirect;
        }

        public static class AutoRedirect {
            private int filter_ratio;

            public int getFilter_ratio() {
                return filter_ratio;
            }
        }
    }

    public static class SeatBid {
        public static class Bid {
            private float price;
            private int w;
            private int h;
            private Ext ext;

            public float getPrice() {
                return price;
            }

            public int getW() {
                return w;
            }

            public int getH() {
                return h;
            }

            public Ext getExt() {
                return ext;
            }

            public void setExt(Ext ext) {
                this.ext = ext;
            }

            public static class Ext {
                private final ArrayList<String> impurl = new ArrayList<>();
                private final ArrayList<String> clkurl = new ArrayList<>();

                public ArrayList<String> getImpurl() {
                    return impurl;
                }

                public ArrayList<String> getClkurl() {
                    return clkurl;
                }
            }
        }
    }
}
