/*
 * Compose modifier that tracks where its node lies in the window and draws a shimmer effect over
 * its content. On each global layout pass the node's window rectangle becomes the shared
 * ShimmerArea's view bounds. The draw step then hands the content scope and that area to the
 * ShimmerEffect. The remaining Modifier methods forward to DrawModifier's default implementations.
 */
package ui.shimmer;

import android.graphics.Matrix;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.DrawModifier;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.Paint;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.layout.OnGloballyPositionedModifier;
import androidx.compose.ui.unit.IntSize;

import com.valentinilk.shimmer.ShimmerArea;
import com.valentinilk.shimmer.ShimmerEffect;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ShimmerModifier implements DrawModifier, OnGloballyPositionedModifier {
    public final ShimmerArea area;
    public final ShimmerEffect effect;

    public ShimmerModifier(ShimmerArea shimmerArea, ShimmerEffect shimmerEffect) {
        Intrinsics.checkNotNullParameter(shimmerArea, "area");
        Intrinsics.checkNotNullParameter(shimmerEffect, "effect");
        this.area = shimmerArea;
        this.effect = shimmerEffect;
    }

    /**
     * all, any, foldIn, foldOut and then forward to DrawModifier's defaults, so this node acts as
     * one element in a modifier chain.
     */
    public final boolean all(Function1 function1) {
        return DrawModifier.DefaultImpls.all(this, function1);
    }

    public final boolean any(Function1 function1) {
        return DrawModifier.DefaultImpls.any(this, function1);
    }

    public final void draw(ContentDrawScope contentDrawScope) {
        Intrinsics.checkNotNullParameter(contentDrawScope, "<this>");
        ShimmerEffect shimmerEffect = this.effect;
        shimmerEffect.getClass();
        ShimmerArea shimmerArea = this.area;
        Intrinsics.checkNotNullParameter(shimmerArea, "shimmerArea");
        // The served library draws the effect itself: it slides and rotates the shader over the
        // area and masks the content in an offscreen layer.
        shimmerEffect.draw(contentDrawScope, shimmerArea);
    }

    public final Object foldIn(Object obj, Function2 function2) {
        return DrawModifier.DefaultImpls.foldIn(this, obj, function2);
    }

    public final Object foldOut(Object obj, Function2 function2) {
        return DrawModifier.DefaultImpls.foldOut(this, obj, function2);
    }

    /**
     * Runs after layout when the global position may have changed; it is the only place here where
     * the area's bounds are written.
     */
    public final void onGloballyPositioned(LayoutCoordinates layoutCoordinates) {
        Intrinsics.checkNotNullParameter(layoutCoordinates, "coordinates");
        long positionInWindow = LayoutCoordinatesKt.positionInWindow(layoutCoordinates);
        // Builds a window-space rectangle from the position plus the integer size: at position
        // (10, 20) with size 100x50 it is Rect(10, 20, 110, 70).
        Rect rect = new Rect(Offset.getX_impl(positionInWindow), Offset.getY_impl(positionInWindow), ((float) IntSize.getWidth_impl(layoutCoordinates.getSize_YbymL2g())) + Offset.getX_impl(positionInWindow), ((float) IntSize.getHeight_impl(layoutCoordinates.getSize_YbymL2g())) + Offset.getY_impl(positionInWindow));
        ShimmerArea shimmerArea = this.area;
        shimmerArea.getClass();
        // Bounds are written only when the rectangle changed, so repeated layout passes at the
        // same place leave the area as it is.
        if (!Intrinsics.areEqual(rect, shimmerArea.getViewBounds())) {
            shimmerArea.setViewBounds(rect);
        }
    }

    public final Modifier then(Modifier modifier) {
        return DrawModifier.DefaultImpls.then(this, modifier);
    }
}
