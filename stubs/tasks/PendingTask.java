// Stand-in for Material SideSheetBehavior's private settling tracker; only what ripple.DeferredAction case
// 16 uses: the behavior, its drag helper and the state it settles to.
package tasks;

import androidx.customview.widget.ViewDragHelper;

public final class PendingTask {
    public final Object target;
    public final ViewDragHelper dragHelper;
    public boolean posted;
    public int state;

    public PendingTask(Object target, ViewDragHelper dragHelper) {
        this.target = target;
        this.dragHelper = dragHelper;
    }

    /**
     * Posts nothing, unlike Material's tracker, which posts a settling runnable.
     */
    public void settle(int state) {
        this.state = state;
        this.posted = true;
    }
}
