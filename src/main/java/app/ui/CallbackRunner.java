/*
 * Wraps a Kotlin no-argument function as a Runnable so it can be posted wherever a Runnable is
 * needed.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackRunner implements Runnable {
    public final int mode;
    public final Function0<Unit> action;

    public CallbackRunner(Function0<Unit> action, int mode) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final void run() {
        // Mode 0 and every other value behave the same: the action is invoked exactly once.
        switch (this.mode) {
            default: {
                Function0<Unit> function0 = this.action;
                function0.invoke();
                break;
            }
            case 0: {
                Function0<Unit> function0 = this.action;
                function0.invoke();
                break;
            }
        }
    }
}
