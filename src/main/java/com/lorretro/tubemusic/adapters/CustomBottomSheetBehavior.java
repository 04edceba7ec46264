/*
 * Changes a Material bottom sheet's touch handling so that, while N equals STATE_EXPANDED, a
 * gesture is left to the coordinator's first child whenever that child can still scroll upward.
 * Every other case goes to BottomSheetBehavior unchanged. The intercept path checks only
 * ACTION_DOWN and the touch path checks only ACTION_MOVE. Both look at parent.getChildAt(0) rather
 * than at the child passed in.
 */
package com.lorretro.tubemusic.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import d8.d0_2;

@StabilityInferred(parameters = 0)
public final class CustomBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    /**
     * This is the constructor CoordinatorLayout uses when the behavior is declared in a layout, so
     * layout attributes reach the base class.
     */
    public CustomBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        d0_2.s(context, "context");
    }

    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        d0_2.s(parent, "parent");
        d0_2.s(child, "child");
        d0_2.s(event, "event");

        // While expanded, leave the gesture to the content if it can still scroll up.
        if (event.getAction() == MotionEvent.ACTION_DOWN && N == BottomSheetBehavior.STATE_EXPANDED) {
            View scrollingChild = parent.getChildAt(0);
            // canScrollVertically(-1) is true while the view is not at its top. Returning false
            // keeps the sheet from intercepting the down event, so the list scrolls instead of the
            // sheet.
            if (scrollingChild.canScrollVertically(-1)) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public final boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
        d0_2.s(parent, "parent");
        d0_2.s(child, "child");
        d0_2.s(event, "event");

        // While expanded, leave the drag to the content if it can still scroll up.
        if (event.getAction() == MotionEvent.ACTION_MOVE && N == BottomSheetBehavior.STATE_EXPANDED) {
            View scrollingChild = parent.getChildAt(0);
            // Returning false here stops the sheet from dragging on this move. Once the content
            // reaches its top, moves fall through to the base drag handling.
            if (scrollingChild.canScrollVertically(-1)) {
                return false;
            }
        }
        return super.onTouchEvent(parent, child, event);
    }
}
