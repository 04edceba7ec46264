/*
 * Base for tasks that carry a JSON payload, a start time and a set of view ids.
 */
package app.task;

import com.iab.omid.library.tradplus.walking.async.StateProvider;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class ViewLogTask extends BaseTask {
	public final HashSet viewIds;
	public final JSONObject payload;
	public final long startTime;

	public ViewLogTask(StateProvider session, HashSet viewIds, JSONObject payload, long startTime) {
		super(session);
		// The id set is copied, so later changes to the caller's set do not reach the task.
		this.viewIds = new HashSet(viewIds);
		this.payload = payload;
		this.startTime = startTime;
	}
}
