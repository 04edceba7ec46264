/*
 * Immutable value holding shimmer settings: animation spec, blend mode, rotation, shader colors,
 * optional color stops and shimmer width. equals, hashCode and toString cover all six fields.
 * Blend mode and width are stored as a raw int and float, so they are compared, hashed and printed
 * through their inline-class helpers.
 */
package ui.shimmer;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.InfiniteRepeatableSpec;
import androidx.compose.ui.graphics.BlendMode;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ShimmerTheme {
    public final AnimationSpec animationSpec;
    public final int blendMode;
    public final float rotation;
    /**
     * May be null; equals compares it null-safely and hashCode counts null as 0.
     */
    public final List shaderColorStops;
    public final List shaderColors;
    public final float shimmerWidth;

    public ShimmerTheme(AnimationSpec animationSpec, int blendMode, float rotation, List shaderColors, List shaderColorStops, float shimmerWidth) {
        this.animationSpec = animationSpec;
        this.blendMode = blendMode;
        this.rotation = rotation;
        this.shaderColors = shaderColors;
        this.shaderColorStops = shaderColorStops;
        this.shimmerWidth = shimmerWidth;
    }

    /**
     * Returns a copy that replaces the animation spec and shader colors and keeps blend mode,
     * rotation, stops and width; the new spec must not be null, while the new colors are not
     * checked.
     */
    public static ShimmerTheme copy$default(ShimmerTheme shimmerTheme, InfiniteRepeatableSpec infiniteRepeatableSpec, List list) {
        int blendMode = shimmerTheme.blendMode;
        float rotation = shimmerTheme.rotation;
        List shaderColorStops = shimmerTheme.shaderColorStops;
        float shimmerWidth = shimmerTheme.shimmerWidth;
        shimmerTheme.getClass();
        Intrinsics.checkNotNullParameter(infiniteRepeatableSpec, "animationSpec");
        return new ShimmerTheme(infiniteRepeatableSpec, blendMode, rotation, list, shaderColorStops, shimmerWidth);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShimmerTheme)) {
            return false;
        }
        ShimmerTheme shimmerTheme = (ShimmerTheme) obj;
        // Rotation is compared as boxed Float, so NaN equals NaN and 0.0f differs from -0.0f,
        // unlike a plain == test.
        if (!Intrinsics.areEqual(this.animationSpec, shimmerTheme.animationSpec) || !BlendMode.equals_impl0(this.blendMode, shimmerTheme.blendMode) || !Intrinsics.areEqual(Float.valueOf(this.rotation), Float.valueOf(shimmerTheme.rotation)) || !Intrinsics.areEqual(this.shaderColors, shimmerTheme.shaderColors) || !Intrinsics.areEqual(this.shaderColorStops, shimmerTheme.shaderColorStops) || !Dp.equals_impl0(this.shimmerWidth, shimmerTheme.shimmerWidth)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the fields in with multiplier 31 in the order spec, blend mode, rotation, colors,
        // stops, then width.
        int result = (this.shaderColors.hashCode() + ((Float.hashCode(this.rotation) + ((BlendMode.hashCode_impl(this.blendMode) + (this.animationSpec.hashCode() * 31)) * 31)) * 31)) * 31;
        List list = this.shaderColorStops;
        return Dp.hashCode_impl(this.shimmerWidth) + ((result + (list == null ? 0 : list.hashCode())) * 31);
    }

    public final String toString() {
        return "ShimmerTheme(animationSpec=" + this.animationSpec + ", blendMode=" + BlendMode.toString_impl(this.blendMode) + ", rotation=" + this.rotation + ", shaderColors=" + this.shaderColors + ", shaderColorStops=" + this.shaderColorStops + ", shimmerWidth=" + Dp.toString_impl(this.shimmerWidth) + ")";
    }
}
