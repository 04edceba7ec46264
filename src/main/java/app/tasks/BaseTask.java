/*
 * Base for Android AsyncTask jobs chained through a queue: the background result reaches finish on
 * the main thread, which clears the queue's current task and starts the next.
 */
package app.tasks;

import android.os.AsyncTask;

import com.iab.omid.library.tradplus.walking.async.AsyncTaskQueue;
import com.iab.omid.library.tradplus.walking.async.StateProvider;

public abstract class BaseTask extends AsyncTask {

    public final StateProvider session;
    public AsyncTaskQueue listener;

    public BaseTask(StateProvider session) {
        this.session = session;
    }

    /**
     * When listener is null, finish does nothing, so no queue is advanced.
     */
    public void finish(String payload) {
        if (listener != null) {
            listener.currentTask = null;
            listener.runNext();
        }
    }

    @Override
    public void onPostExecute(Object result) {
        finish((String) result);
    }
}
