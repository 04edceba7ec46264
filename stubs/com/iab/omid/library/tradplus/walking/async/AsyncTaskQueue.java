// Stand-in for the IAB OM SDK's AsyncTaskQueue (walking.async, as the TradPlus SDK shades it);
// no registry serves the OM SDK on its own. Nothing is ever queued here, so there is no next task to run.
package com.iab.omid.library.tradplus.walking.async;

public class AsyncTaskQueue {
    public Object currentTask;

    /**
     * Empty here, whereas the OM SDK's queue takes its next waiting task and runs it.
     */
    public void runNext() {
    }
}
