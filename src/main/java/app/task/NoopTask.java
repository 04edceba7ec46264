package app.task;

import app.state.SharedState;

public final class NoopTask extends BaseTask {
	/**
	 * Built with no session, so this task carries no shared state of its own.
	 */
	protected NoopTask() {
		super((SharedState) null);
	}

	@Override
	public final Object doInBackground(Object... params) {
		session.setValue(null);
		return null;
	}
}
