// Stand-in for Meta Audience Network's AdSettings. The served SDK (5.8.0) predates
// setDataProcessingOptions, which the app calls; the app loads no Audience Network ads.
package com.facebook.ads;

public final class AdSettings {
    private static String[] dataProcessingOptions = new String[0];

    private AdSettings() {
    }

    /**
     * Only stores the options in a field nothing reads, whereas Audience Network's method applies
     * them to the SDK's later ad requests.
     */
    public static void setDataProcessingOptions(String[] options) {
        dataProcessingOptions = options;
    }
}
