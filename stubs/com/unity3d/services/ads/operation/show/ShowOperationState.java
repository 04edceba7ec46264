// Stand-in for Unity Ads' ShowOperationState (com.unity3d.services.ads.operation.show); Unity Ads is not served by any registry.
// It shows nothing.
package com.unity3d.services.ads.operation.show;

public class ShowOperationState {
    public static void c(ShowOperationState state) {
    }
}
