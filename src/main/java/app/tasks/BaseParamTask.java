/*
 * Shared inputs for parameterised tasks: an id set, a JSON params object and a start time, all
 * fixed at construction.
 */
package app.tasks;

import java.util.HashSet;

import org.json.JSONObject;

import com.iab.omid.library.tradplus.walking.async.StateProvider;

public abstract class BaseParamTask extends BaseTask {

    public final HashSet ids;
    public final JSONObject params;
    public final long startTime;

    public BaseParamTask(StateProvider session, HashSet ids, JSONObject params, long startTime) {
        super(session);
        // Copied so later changes to the caller's set do not alter which ids this task targets.
        this.ids = new HashSet(ids);
        this.params = params;
        this.startTime = startTime;
    }
}
