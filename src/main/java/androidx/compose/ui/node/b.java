/*
 * Static default bodies for LayoutAwareModifierNode callbacks: c ignores its long argument, and b
 * and a only reject a null coordinates argument, then return with no other effect.
 */
package androidx.compose.ui.node;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LookaheadLayoutCoordinates;

import kotlin.jvm.internal.Intrinsics;

public abstract class b {
    public static void c(LayoutAwareModifierNode layoutAwareModifierNode, long j) {
    }

    public static void b(LayoutAwareModifierNode layoutAwareModifierNode, LayoutCoordinates layoutCoordinates) {
        Intrinsics.checkNotNullParameter(layoutCoordinates, "coordinates");
    }

    public static void a(LayoutAwareModifierNode layoutAwareModifierNode, LookaheadLayoutCoordinates lookaheadLayoutCoordinates) {
        Intrinsics.checkNotNullParameter(lookaheadLayoutCoordinates, "coordinates");
    }
}
