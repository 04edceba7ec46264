/*
 * Task built with no session: its background step returns null, and completion still advances the
 * queue.
 */
package app.tasks;

public final class EmptyTask extends BaseTask {

    protected EmptyTask() {
        super(null);
    }

    @Override
    public final Object doInBackground(Object[] args) {
        if (session != null) {
            session.setValue(null);
        }
        return null;
    }
}
