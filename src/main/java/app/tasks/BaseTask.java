package app.tasks;

import android.os.AsyncTask;

import identifier.IdentifierHolder;
import state.StateHolder;

public abstract class BaseTask extends AsyncTask {

    public final StateHolder session;
    public IdentifierHolder listener;

    public BaseTask(StateHolder sessionData) {
        session = sessionData;
    }

    /**
     * Clears the listener's current task before runNext, so the next queued task can start;
     * without a listener nothing follows.
     */
    public void finish(String payload) {
        if (listener != null) {
            listener.currentTask = null;
            listener.runNext();
        }
    }

    @Override
    public void onPostExecute(Object obj) {
        finish((String) obj);
    }
}
