// Stand-in for a library's serial executor (its library is not identified); only what
// ripple.DeferredAction case 12 uses. Runs each task in the order given, one at a time.
package executors;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private boolean running;

    @Override
    public synchronized void execute(Runnable task) {
        tasks.add(task);
        if (running) {
            return;
        }
        running = true;
        Runnable next;
        while ((next = tasks.poll()) != null) {
            next.run();
        }
        running = false;
    }
}
