/*
 * Keeps a view on screen where it was while the keyboard insets animate. onPrepare records the
 * view's screen Y before the new layout. onStart measures the Y after layout and offsets the view
 * back by the difference. onProgress eases that offset to zero, and onEnd clears it. startY and
 * the shared location array carry state between these calls, so they depend on this order.
 */
package app.ime;

import android.view.View;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.math.MathUtils;

import java.util.List;

// Moves the view along with the keyboard animation.
public final class ImeTranslationCallback extends WindowInsetsAnimationCompat.Callback {

    public final View view;
    public final int[] location = new int[2];

    public int startY;
    public int translationDelta;

    public ImeTranslationCallback(final View view) {
        // DISPATCH_MODE_STOP stops these animation callbacks from being dispatched to the view's
        // children.
        super(DISPATCH_MODE_STOP);
        this.view = view;
    }

    @Override
    public void onPrepare(final WindowInsetsAnimationCompat animation) {
        view.getLocationOnScreen(location);
        startY = location[1];
    }

    @Override
    public WindowInsetsAnimationCompat.BoundsCompat onStart(final WindowInsetsAnimationCompat animation, final WindowInsetsAnimationCompat.BoundsCompat bounds) {
        view.getLocationOnScreen(location);
        translationDelta = startY - location[1];
        view.setTranslationY(translationDelta);
        return bounds;
    }

    @Override
    public WindowInsetsCompat onProgress(final WindowInsetsCompat insets, final List<WindowInsetsAnimationCompat> runningAnimations) {
        for (final var animation : runningAnimations) {
            if ((animation.getTypeMask() & WindowInsetsCompat.Type.ime()) != 0) {
                // For example, if startY is 800 and the laid-out Y is 500, translationDelta is
                // 300. At a fraction of 0.5 the view is drawn 150 px lower than its laid-out
                // place.
                final float translation = MathUtils.lerp(translationDelta, 0, animation.getInterpolatedFraction());
                view.setTranslationY(translation);
                // Only the first animation that includes the IME type drives the offset.
                break;
            }
        }
        return insets;
    }

    @Override
    public void onEnd(final WindowInsetsAnimationCompat animation) {
        view.setTranslationY(0f);
    }
}
