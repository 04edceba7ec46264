// Stand-in for a library's task runner (its library is not identified); only what ripple.DeferredAction
// case 12 uses: the executor its work goes to, and that work.
package work;

import java.util.concurrent.Executor;

public final class TaskRunner {
    public final Executor executor;
    public final Runnable work;

    public TaskRunner(Executor executor, Runnable work) {
        this.executor = executor;
        this.work = work;
    }
}
