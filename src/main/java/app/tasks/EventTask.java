/*
 * Serialises a JSON params object in the background, then on the main thread dispatches it as a
 * setNativeViewHierarchy event to each registered session whose id is in the task's id set. Mode 0
 * always sends the full params. Any other mode sends only when params differ from the JSON held by
 * the shared state holder, and hands params to that holder's update before returning the string.
 * After any dispatch, BaseTask.finish advances the queue.
 */
package app.tasks;

import android.text.TextUtils;

import bridge.NativeEventsDispatcher;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import json.JsonUtils;

import org.json.JSONObject;

import registry.SessionRegistry;
import session.Session;
import state.StateHolder;
import view.SessionNode;

public final class EventTask extends BaseParamTask {

    /**
     * Zero selects the always-send path; any other value selects the send-if-changed path in
     * buildPayload, finish and sendEvents.
     */
    public final int mode;

    public EventTask(StateHolder sessionData, HashSet ids, JSONObject params, long startTime, int mode) {
        super(sessionData, ids, params, startTime);
        this.mode = mode;
    }

    @Override
    public final void finish(String payload) {
        // Mode 0 dispatches even a null or empty payload. Other modes skip dispatch when
        // buildPayload found no change, yet the queue is advanced in both cases.
        switch (mode) {
            case 0:
                sendEvents(payload);
                super.finish(payload);
                return;
            default:
                if (!TextUtils.isEmpty(payload)) {
                    sendEvents(payload);
                }
                super.finish(payload);
                return;
        }
    }

    public final String buildPayload() {
        int currentMode = mode;
        JSONObject params = this.params;
        switch (currentMode) {
            case 0:
                return params.toString();
            default:
                StateHolder sessionData = this.session;
                int kind = sessionData.kind;
                JSONObject partialPayload;
                // Every kind reads value as the previous JSON; a value of another type throws
                // ClassCastException here.
                switch (kind) {
                    default:
                        partialPayload = (JSONObject) sessionData.value;
                        break;
                    case 13:
                        partialPayload = (JSONObject) sessionData.value;
                        break;
                }
                String payload = null;
                // Equal content returns null, so finish sends nothing. Otherwise the holder is
                // updated before the string is built, so the next task compares against these
                // params.
                if (!JsonUtils.isEqual(params, partialPayload)) {
                    sessionData.update(params);
                    payload = params.toString();
                }
                return payload;
        }
    }

    public final void sendEvents(String payload) {
        NativeEventsDispatcher nativeEventsDispatcher = NativeEventsDispatcher.instance;
        HashSet ids = this.ids;
        int mode = this.mode;
        long startTime = this.startTime;
        switch (mode) {
            case 0: {
                SessionRegistry sessionRegistry = SessionRegistry.instance;
                // With no registry instance nothing is dispatched, and finish still advances the
                // queue.
                if (sessionRegistry != null) {
                    // Walks a read-only view of the registry's sessions and acts only on those
                    // whose id is in this task's id set.
                    for (Iterator iterator = Collections.unmodifiableCollection(sessionRegistry.sessions).iterator(); iterator.hasNext();) {
                        Session item = (Session) iterator.next();
                        if (ids.contains(item.id)) {
                            SessionNode node = item.node;
                            // A node stamped after this task started is skipped: startTime 100
                            // with timestamp 120 sends nothing. A node already at state 3 is also
                            // skipped, so mode 0 sends to it at most once while that state stays
                            // 3.
                            if (startTime >= node.timestamp && node.state != 3) {
                                node.state = 3;
                                nativeEventsDispatcher.dispatch(node.getTarget(), "setNativeViewHierarchy", payload, node.key);
                            }
                        }
                    }
                    return;
                }
                return;
            }
            default: {
                SessionRegistry sessionRegistry = SessionRegistry.instance;
                if (sessionRegistry != null) {
                    for (Iterator iterator = Collections.unmodifiableCollection(sessionRegistry.sessions).iterator(); iterator.hasNext();) {
                        Session item = (Session) iterator.next();
                        if (ids.contains(item.id)) {
                            SessionNode node = item.node;
                            // This path ignores the current state, so a matching node can receive
                            // repeated updates; each send sets state 2.
                            if (startTime >= node.timestamp) {
                                node.state = 2;
                                nativeEventsDispatcher.dispatch(node.getTarget(), "setNativeViewHierarchy", payload, node.key);
                            }
                        }
                    }
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] args) {
        switch (mode) {
            case 0:
                return buildPayload();
            default:
                return buildPayload();
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (mode) {
            case 0:
                finish((String) obj);
                return;
            default:
                finish((String) obj);
                return;
        }
    }
}
