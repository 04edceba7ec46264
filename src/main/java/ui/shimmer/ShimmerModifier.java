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

import d8.Intrinsics;

import g9.Function1;
import g9.Function2;

/**
 * Draws a gradient mask over the content and reports this node's window bounds to the shared area.
 */
public final class ShimmerModifier implements DrawModifier, OnGloballyPositionedModifier {
    public final ShimmerArea area;
    public final ShimmerEffect effect;

    public ShimmerModifier(ShimmerArea shimmerArea, ShimmerEffect shimmerEffect) {
        Intrinsics.checkNotNullParameter(shimmerArea, "area");
        Intrinsics.checkNotNullParameter(shimmerEffect, "effect");
        this.area = shimmerArea;
        this.effect = shimmerEffect;
    }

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
        // While either rect is empty, this draws nothing, the content included.
        if (!shimmerArea.containerRect.isEmpty() && !shimmerArea.boundsRect.isEmpty()) {
            float floatValue = ((Number) shimmerEffect.progress.getValue()).floatValue();
            float width = shimmerArea.width;
            // Slide the shader across the area by the animation progress, then rotate it around the area's offset.
            float translateX = (width * floatValue) + ((-width) / ((float) 2)) + Offset.getX_impl(shimmerArea.offset);
            Matrix matrix = shimmerEffect.matrix;
            // The matrix is reused, so without a reset translation and rotation would build up
            // across frames.
            matrix.reset();
            matrix.postTranslate(translateX, 0.0f);
            // postRotate runs after the translation, so the direction of the sweep turns around
            // the area's offset.
            matrix.postRotate(shimmerEffect.rotation, Offset.getX_impl(shimmerArea.offset), Offset.getY_impl(shimmerArea.offset));
            shimmerEffect.shader.setLocalMatrix(matrix);
            Rect rect = SizeKt.toRect_uvyYCjk(contentDrawScope.getSize_NH_jbRc());
            Canvas canvas = contentDrawScope.getDrawContext().getCanvas();
            Paint paint = shimmerEffect.layerPaint;
            try {
                // The mask rect blends only with the content in this offscreen layer. The finally
                // keeps save and restore balanced if drawing throws.
                canvas.saveLayer(rect, paint);
                contentDrawScope.drawContent();
                canvas.drawRect(rect, shimmerEffect.maskPaint);
            } finally {
                canvas.restore();
            }
        }
    }

    public final Object foldIn(Object obj, Function2 function2) {
        return DrawModifier.DefaultImpls.foldIn(this, obj, function2);
    }

    public final Object foldOut(Object obj, Function2 function2) {
        return DrawModifier.DefaultImpls.foldOut(this, obj, function2);
    }

    public final void onGloballyPositioned(LayoutCoordinates layoutCoordinates) {
        Intrinsics.checkNotNullParameter(layoutCoordinates, "coordinates");
        long positionInWindow = LayoutCoordinatesKt.positionInWindow(layoutCoordinates);
        Rect rect = new Rect(Offset.getX_impl(positionInWindow), Offset.getY_impl(positionInWindow), ((float) IntSize.getWidth_impl(layoutCoordinates.getSize_YbymL2g())) + Offset.getX_impl(positionInWindow), ((float) IntSize.getHeight_impl(layoutCoordinates.getSize_YbymL2g())) + Offset.getY_impl(positionInWindow));
        ShimmerArea shimmerArea = this.area;
        shimmerArea.getClass();
        // Bounds are assigned and invalidated only on change, so repeated layout passes at the
        // same position do no extra work.
        if (!Intrinsics.areEqual(rect, shimmerArea.boundsRect)) {
            shimmerArea.boundsRect = rect;
            shimmerArea.invalidate();
        }
    }

    public final Modifier then(Modifier modifier) {
        return DrawModifier.DefaultImpls.then(this, modifier);
    }
}
