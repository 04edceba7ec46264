package app.task;

import android.os.AsyncTask;

import com.iab.omid.library.tradplus.walking.async.AsyncTaskQueue;
import com.iab.omid.library.tradplus.walking.async.StateProvider;

public abstract class BaseTask extends AsyncTask {
	public final StateProvider session;
	public AsyncTaskQueue callback;

	public BaseTask(StateProvider session) {
		this.session = session;
	}

	// Clears the running task on the holder and lets it start the next one.
	public void deliverResult(String result) {
		// With no holder attached, the result is dropped and no next task is started.
		if (this.callback != null) {
			this.callback.currentTask = null;
			this.callback.runNext();
		}

	}

	@Override
	public void onPostExecute(Object result) {
		// doInBackground must return a String or null, or this cast fails on the main thread.
		this.deliverResult((String) result);
	}
}
