/*
 * Task built with no session, so its background step changes nothing and returns null. On
 * completion it only advances the queue through BaseTask.
 */
package app.task;

import com.iab.omid.library.tradplus.walking.async.StateProvider;

public final class NoopTask extends BaseTask {
	protected NoopTask() {
		super((StateProvider) null);
	}

	@Override
	public final Object doInBackground(Object... params) {
		if (session != null) {
			session.setValue(null);
		}
		return null;
	}
}
