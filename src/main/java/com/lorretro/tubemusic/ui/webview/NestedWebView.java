/*
 * Makes a WebView take part in vertical nested scrolling. It tracks drags and flings itself and,
 * through NestedScrollingChildHelper, offers each scroll delta to a cooperating parent first,
 * scrolls by what is left, then passes any remainder back up. onInterceptTouchEvent and
 * onTouchEvent share lastMotionY, activePointerId, isBeingDragged, the velocity tracker and
 * nestedYOffset. A fast release starts an OverScroller fling, which computeScroll steps frame by
 * frame as TYPE_NON_TOUCH nested scrolling. overScrollBy sends the WebView's own scrolling through
 * clampAndOverScroll only when no drag is in progress.
 */
package com.lorretro.tubemusic.ui.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.OverScroller;

import androidx.core.view.NestedScrollingChild3;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

public class NestedWebView extends WebView implements NestedScrollingChild3 {
    /**
     * The constructor reads these three thresholds from ViewConfiguration, already scaled for
     * screen density, in pixels and pixels per second.
     */
    public int minimumFlingVelocity;
    public int touchSlop;
    public int maximumFlingVelocity;
    /**
     * Obtained lazily and recycled and set to null on release, on cancel or on a
     * disallow-intercept request; null means no gesture is being tracked.
     */
    public VelocityTracker velocityTracker;
    /**
     * Y of the active pointer at the last handled event. MOVE measures each deltaY against it, so
     * it must be reset whenever the active pointer changes.
     */
    public int lastMotionY;

    /**
     * Output arrays for nested dispatch: index 1 of scrollOffset receives how far this view moved
     * in its window, and index 1 of scrollConsumed receives how much vertical delta the parent
     * took.
     */
    public final int[] scrollOffset = new int[2];
    public final int[] scrollConsumed = new int[2];
    public OverScroller scroller;
    /**
     * Sum of the window shifts the parent has caused since ACTION_DOWN. It is added to each copied
     * event so the velocity tracker sees a steady coordinate frame: after a shift of -30 px, an
     * event at y = 200 is tracked at y = 170.
     */
    public int nestedYOffset;
    /**
     * The scroller's Y at the previous computeScroll frame, used to turn absolute fling positions
     * into per-frame deltas.
     */
    public int lastScrollY;
    public boolean isBeingDragged = false;
    /**
     * -1 means no pointer is active.
     */
    public int activePointerId = -1;
    public final NestedScrollingChildHelper childHelper;

    public NestedWebView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.webViewStyle);

        // With OVER_SCROLL_NEVER, clampAndOverScroll forces both over-scroll limits to 0 unless
        // the mode is changed later.
        setOverScrollMode(OVER_SCROLL_NEVER);
        scroller = new OverScroller(getContext());
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
        minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        // The helper must exist before setNestedScrollingEnabled on the next line, which delegates
        // to it.
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true); // enable nested scroll
    }

    /**
     * Decodes the lifted pointer's index from the action bits. If that was the active pointer,
     * control moves to index 1 when index 0 left, and to index 0 otherwise. lastMotionY and the
     * velocity samples are then reset, so the next MOVE does not jump by the distance between the
     * fingers.
     */
    public final void onSecondaryPointerUp(MotionEvent ev) {
        int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            int newIndex = (pointerIndex == 0) ? 1 : 0;
            lastMotionY = (int) ev.getY(newIndex);
            activePointerId = ev.getPointerId(newIndex);
            if (velocityTracker != null) velocityTracker.clear();
        }
    }

    /**
     * Adds the delta to the current position, clamps each axis into [-maxOverScroll, range +
     * maxOverScroll], applies the result through onOverScrolled and returns whether either axis
     * was clamped. Example: scrollY 950, dy 100, scrollRangeY 1000 and maxOverScrollY 0 give
     * newScrollY 1050, which is clamped to 1000 with clampedY true.
     */
    public final boolean clampAndOverScroll(
            int dx, int dy,
            int scrollX, int scrollY,
            int scrollRangeX, int scrollRangeY,
            int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

        final int overScrollMode = getOverScrollMode();
        final boolean canScrollHorizontally =
                computeHorizontalScrollRange() > computeHorizontalScrollExtent();
        final boolean canScrollVertically =
                computeVerticalScrollRange() > computeVerticalScrollExtent();
        // An axis may over-scroll only for OVER_SCROLL_ALWAYS, or for
        // OVER_SCROLL_IF_CONTENT_SCROLLS when the content range exceeds the visible extent.
        final boolean overScrollHorizontally =
                overScrollMode == OVER_SCROLL_ALWAYS ||
                        (overScrollMode == OVER_SCROLL_IF_CONTENT_SCROLLS && canScrollHorizontally);
        final boolean overScrollVertically =
                overScrollMode == OVER_SCROLL_ALWAYS ||
                        (overScrollMode == OVER_SCROLL_IF_CONTENT_SCROLLS && canScrollVertically);

        int newScrollX = scrollX + dx;
        if (!overScrollHorizontally) maxOverScrollX = 0;
        int newScrollY = scrollY + dy;
        if (!overScrollVertically) maxOverScrollY = 0;

        int left = -maxOverScrollX;
        int right = maxOverScrollX + scrollRangeX;
        int top = -maxOverScrollY;
        int bottom = maxOverScrollY + scrollRangeY;

        boolean clampedX = false;
        if (newScrollX > right) {
            newScrollX = right;
            clampedX = true;
        } else if (newScrollX < left) {
            newScrollX = left;
            clampedX = true;
        }

        boolean clampedY = false;
        if (newScrollY > bottom) {
            newScrollY = bottom;
            clampedY = true;
        } else if (newScrollY < top) {
            newScrollY = top;
            clampedY = true;
        }

        // A clamped vertical move springs back into 0..getScrollRange() only when no non-touch
        // nested parent is attached to take the overflow.
        if (clampedY && !hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH)) {
            scroller.springBack(newScrollX, newScrollY, 0, 0, 0, getScrollRange());
        }
        // Callers read getScrollY() after this call to learn how far the view actually moved.
        onOverScrolled(newScrollX, newScrollY, clampedX, clampedY);
        return clampedX || clampedY;
    }

    /**
     * Steps a running fling once per frame. The scroller's movement since lastScrollY goes to the
     * parent first, this view scrolls by the rest, and any leftover goes to the parent again.
     * Example: a scroller at 540 with lastScrollY 500 gives dy 40. The parent takes 10 and this
     * view moves 20 before reaching its edge, which leaves 10. If the parent takes none of that,
     * dy stays 10 and the fling is aborted.
     */
    @Override
    public void computeScroll() {
        if (scroller.isFinished()) return;
        scroller.computeScrollOffset();
        int y = scroller.getCurrY();
        int dy = y - lastScrollY;
        lastScrollY = y;
        int[] consumed = scrollConsumed;
        consumed[1] = 0;
        dispatchNestedPreScroll(0, dy, consumed, null, ViewCompat.TYPE_NON_TOUCH);
        dy -= consumed[1];
        if (dy != 0) {
            int prevY = getScrollY();
            clampAndOverScroll(0, dy, getScrollX(), prevY, 0, getScrollRange(), 0, 0, false);
            int scrolledByMe = getScrollY() - prevY;
            int unconsumed = dy - scrolledByMe;
            // consumed is zeroed before the dispatch because the parent adds its share to it
            // rather than overwriting it.
            consumed[1] = 0;
            dispatchNestedScroll(0, 0, 0, unconsumed, scrollOffset, ViewCompat.TYPE_NON_TOUCH, consumed);
            dy = unconsumed - consumed[1];
        }
        // A delta that neither this view nor the parent used means an edge was reached, so the
        // fling and its non-touch nested session end.
        if (dy != 0) {
            scroller.abortAnimation();
            stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
        }
        // Invalidation is posted again only while the scroller still runs, and that is what brings
        // the next computeScroll frame.
        if (!scroller.isFinished()) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        // The older four-argument form is treated as touch input.
        return dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, ViewCompat.TYPE_TOUCH);
    }

    public int getNestedScrollAxes() {
        return ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    /**
     * The full content height from computeVerticalScrollRange serves as the upper bound for
     * clamping, spring-back and fling.
     */
    public int getScrollRange() {
        return computeVerticalScrollRange();
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return childHelper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    /**
     * Takes the gesture from children once a drag is under way. ACTION_DOWN records the start
     * point and pointer, begins velocity tracking and a touch nested session, and counts as a drag
     * if a fling was still running. ACTION_UP and ACTION_CANCEL clear the drag, spring the content
     * back into range and end the nested session.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int pointerId;
        int y;
        int action = ev.getAction();
        // A drag already in progress keeps every MOVE.
        if (action == MotionEvent.ACTION_MOVE && isBeingDragged) {
            return true;
        }
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                if ((pointerId = activePointerId) == -1) break;
                int pointerIndex = ev.findPointerIndex(pointerId);
                if (pointerIndex == -1) {
                    Log.e("NestedWebView", "Invalid pointerId=" + pointerId + " in onInterceptTouchEvent");
                    break;
                }
                y = (int) ev.getY(pointerIndex);
                // With getNestedScrollAxes returning SCROLL_AXIS_VERTICAL as written here, the
                // second test is false, so this branch does not start a drag; drags start in
                // onTouchEvent.
                if (Math.abs(y - lastMotionY) > touchSlop && (getNestedScrollAxes() & ViewCompat.SCROLL_AXIS_VERTICAL) == 0) {
                    isBeingDragged = true;
                    lastMotionY = y;
                    if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(ev);
                    nestedYOffset = 0;
                    ViewParent parent = getParent();
                    if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isBeingDragged = false;
                activePointerId = -1;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                if (scroller.springBack(getScrollX(), getScrollY(), 0, 0, 0, getScrollRange())) {
                    ViewCompat.postInvalidateOnAnimation(this);
                }
                stopNestedScroll();
                break;
            case MotionEvent.ACTION_DOWN:
                y = (int) ev.getY();
                lastMotionY = y;
                activePointerId = ev.getPointerId(0);
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                velocityTracker.addMovement(ev);
                // Updating the scroller first makes isFinished reflect the current time, so a
                // touch that lands on a running fling counts as a drag.
                scroller.computeScrollOffset();
                isBeingDragged = !scroller.isFinished();
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
        }
        return isBeingDragged;
    }

    /**
     * Handles the gesture, then still passes the original event to WebView.onTouchEvent and
     * returns its result. Only a copy shifted by nestedYOffset goes to the velocity tracker.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        MotionEvent event = MotionEvent.obtain(ev);
        int action = ev.getActionMasked();
        // The offset restarts at 0 for each new gesture, before the copy is shifted.
        if (action == MotionEvent.ACTION_DOWN) nestedYOffset = 0;
        event.offsetLocation(0.0F, nestedYOffset);
        switch (action) {
            default: break;
            case MotionEvent.ACTION_UP:
                VelocityTracker tracker = this.velocityTracker;
                // Velocity is measured in pixels per 1000 ms and capped at maximumFlingVelocity.
                tracker.computeCurrentVelocity(1000, maximumFlingVelocity);
                int initialVelocity = (int) tracker.getYVelocity(activePointerId);
                if (Math.abs(initialVelocity) > minimumFlingVelocity) {
                    // Finger velocity is negated to get scroll velocity: a flick upward at 3000
                    // px/s reads -3000 and flings toward larger scrollY at 3000.
                    int velocityY = -initialVelocity;
                    float velocity = velocityY;
                    // The parent gets the fling first, and if it consumes the pre-fling, this view
                    // does not fling. Otherwise the parent is told, with consumed set to true,
                    // that this view takes the fling.
                    if (!dispatchNestedPreFling(0.0f, velocity)) {
                        dispatchNestedFling(0.0f, velocity, true);
                        int height = getHeight();
                        // The Y bounds stay open at Integer.MIN_VALUE and Integer.MAX_VALUE, with
                        // half the view height of over-fling; clampAndOverScroll in computeScroll
                        // keeps the real position in range.
                        scroller.fling(
                                getScrollX(),
                                getScrollY(),
                                0,
                                velocityY,
                                0,
                                0,
                                Integer.MIN_VALUE,
                                Integer.MAX_VALUE,
                                0,
                                (height / 2));
                        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH);
                        // The frame deltas start from the current position, so the first
                        // computeScroll step does not jump.
                        this.lastScrollY = getScrollY();
                        ViewCompat.postInvalidateOnAnimation(this);
                    }
                } else {
                    // Too slow to fling, so the content only springs back if it sits outside
                    // 0..getScrollRange().
                    if (scroller.springBack(getScrollX(), getScrollY(), 0, 0, 0, getScrollRange()))
                        ViewCompat.postInvalidateOnAnimation(this);
                }
                activePointerId = -1;
                isBeingDragged = false;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                stopNestedScroll();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The new finger becomes the active pointer, and its own Y becomes the reference.
                int actionIndex = ev.getActionIndex();
                lastMotionY = (int) ev.getY(actionIndex);
                activePointerId = ev.getPointerId(actionIndex);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                // Re-reads Y for whichever pointer is active after the switch.
                lastMotionY = (int) ev.getY(ev.findPointerIndex(activePointerId));
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged && scroller.springBack(getScrollX(), getScrollY(), 0, 0, 0, getScrollRange())) {
                    ViewCompat.postInvalidateOnAnimation(this);
                }
                activePointerId = -1;
                isBeingDragged = false;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                stopNestedScroll();
                break;
            case MotionEvent.ACTION_MOVE:
                int activePointerIndex = ev.findPointerIndex(activePointerId);
                if (activePointerIndex == -1) {
                    Log.e("NestedWebView", "Invalid pointerId=" + activePointerId + " in onTouchEvent");
                    break;
                }
                int y = (int) ev.getY(activePointerIndex);
                // Positive when the finger moves up, which means scrolling toward larger scrollY;
                // the parent pre-scrolls first, and its share is subtracted.
                int deltaY = lastMotionY - y;
                boolean isNestedPreScroll = dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset, ViewCompat.TYPE_TOUCH);
                int nestedScrollConsumed = scrollConsumed[1], nestedScrollOffset = scrollOffset[1];
                if (isNestedPreScroll) {
                    deltaY -= nestedScrollConsumed;
                    nestedYOffset += nestedScrollOffset;
                }
                // The slop is subtracted once when the drag starts, so the content does not jump:
                // lastMotionY 500, y 470 and touchSlop 16 give deltaY 30, which is trimmed to 14.
                if (!isBeingDragged && Math.abs(deltaY) > touchSlop) {
                    ViewParent parent = getParent();
                    if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                    isBeingDragged = true;
                    if (deltaY > 0) {
                        deltaY -= touchSlop;
                    } else {
                        deltaY += touchSlop;
                    }
                }
                if (isBeingDragged) {
                    // The reference Y is corrected by how far the parent moved this view during
                    // the pre-scroll.
                    lastMotionY = y - nestedScrollOffset;
                    int prevScrollY = getScrollY();
                    // Passes scrollX 0 and over-scroll limits of 0, so the touch path moves only
                    // vertically and never past the content range.
                    boolean clamped = clampAndOverScroll(0, deltaY, 0, prevScrollY, 0, getScrollRange(), 0, 0, true);

                    int unconsumedY = deltaY, consumedY;
                    // When an edge is hit with no parent to take the rest, the collected samples
                    // are dropped, so the release does not fling with speed gathered before the
                    // stop.
                    if (clamped && !hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)) {
                        velocityTracker.clear();
                    }
                    int newScrollY = getScrollY();
                    consumedY = newScrollY - prevScrollY;
                    unconsumedY = unconsumedY - consumedY;
                    scrollConsumed[1] = 0;
                    // Whatever this view could not scroll goes to the parent, and any resulting
                    // window shift adjusts lastMotionY and nestedYOffset.
                    dispatchNestedScroll(0, consumedY, 0, unconsumedY, scrollOffset, ViewCompat.TYPE_TOUCH, scrollConsumed);
                    nestedScrollOffset = scrollOffset[1];
                    lastMotionY -= nestedScrollOffset;
                    nestedYOffset += nestedScrollOffset;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Touching a running fling catches it: the gesture counts as a drag at once,
                // ancestors are told not to intercept, and the fling and its non-touch session
                // stop.
                if (isBeingDragged = !scroller.isFinished()) {
                    ViewParent downParent = getParent();
                    if (downParent != null) {
                        downParent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
                }
                lastMotionY = (int) ev.getY();
                activePointerId = ev.getPointerId(0);
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
                break;
        }
        // On ACTION_UP and ACTION_CANCEL the tracker was already recycled and set to null, so the
        // final event is not recorded.
        VelocityTracker tracker = velocityTracker;
        if (tracker != null) {
            tracker.addMovement(event);
        }
        // The copy came from MotionEvent.obtain, so it has to be recycled here.
        event.recycle();
        return super.onTouchEvent(ev);
    }

    /**
     * WebView scrolling reports through this method. While a drag is active, the MOVE branch has
     * already applied the delta, so the call is skipped to avoid moving twice; the method returns
     * true either way.
     */
    @Override
    public boolean overScrollBy(
            int deltaX, int deltaY,
            int scrollX, int scrollY,
            int scrollRangeX, int scrollRangeY,
            int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        if (!isBeingDragged) {
            clampAndOverScroll(
                    deltaX, deltaY, scrollX, scrollY,
                    scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);
        }
        return true;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Only a request to disallow drops the velocity tracker, and onTouchEvent obtains a fresh
        // one on its next event.
        if (disallowIntercept) {
            VelocityTracker velocityTracker = this.velocityTracker;
            if (velocityTracker != null) {
                velocityTracker.recycle();
                this.velocityTracker = null;
            }
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    /**
     * The typed forms go to childHelper, and the overloads without a type use TYPE_TOUCH, so drags
     * and flings run as separate nested sessions.
     */
    @Override
    public boolean startNestedScroll(int axes, int type) {
        return childHelper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll(int type) {
        childHelper.stopNestedScroll(type);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return hasNestedScrollingParent(ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return startNestedScroll(axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void stopNestedScroll() {
        stopNestedScroll(ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type, int[] consumed) {
        childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed);
    }
}
