/*
 * Background task that turns a JSON view-hierarchy payload into a string and sends it to
 * registered web views through AdHelper.executeOmidScript as setNativeViewHierarchy.
 * doInBackground builds the string and onPostExecute hands it to deliverResult, which sends it and
 * then lets BaseTask start the next queued task. Mode 0 always builds a payload, while other modes
 * build one only when it differs from the last stored payload.
 */
package app.task;

import android.text.TextUtils;

import app.binding.FavouriteFragmentBinding;
import app.imageload.AdHelper;
import app.json.JsonUtils;
import app.registry.SessionRegistry;
import app.state.SharedState;
import app.web.WebViewBase;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public final class HierarchyUpdateTask extends ViewLogTask {
	public final int mode;

	public HierarchyUpdateTask(SharedState session, HashSet viewIds, JSONObject payload, long startTime, final int mode) {
		super(session, viewIds, payload, startTime);
		this.mode = mode;
	}

	@Override
	public final void deliverResult(String result) {
		switch (this.mode) {
			case 0:
				this.sendHierarchy(result);
				super.deliverResult(result);
				return;
			default:
				// In non-zero modes, null from buildPayload means the payload was unchanged, so
				// nothing is sent but the queue still advances.
				if (!TextUtils.isEmpty(result)) {
					this.sendHierarchy(result);
				}

				super.deliverResult(result);
		}
	}

	// Mode 0 always sends the payload; other modes only when it differs from the last one stored.
	public final String buildPayload() {
		final String result;
		switch (this.mode) {
			case 0:
				result = this.payload.toString();
				return result;
			default:
				// The session value is replaced only when the payload differs. For example, two
				// equal payloads in a row send once, because the second returns null.
				if (JsonUtils.isEqual(this.payload, (JSONObject) this.session.value)) {
					result = null;
				} else {
					this.session.setValue(this.payload);
					result = this.payload.toString();
				}

				return result;
		}
	}

	public final void sendHierarchy(String payload) {
		final String hierarchy = payload;
		AdHelper adHelper = AdHelper.instance;
		HashSet impressionIds = this.viewIds;
		long startTime = this.startTime;
		switch (this.mode) {
			case 0:
				final SessionRegistry registry = SessionRegistry.instance;
				if (registry != null) {
					final Iterator iterator = Collections.unmodifiableCollection(registry.entries).iterator();

					while (iterator.hasNext()) {
						FavouriteFragmentBinding it = (FavouriteFragmentBinding) iterator.next();
						// A view receives the hierarchy only if its id was among the ids captured
						// at construction and its timestamp is no later than startTime.
						if (impressionIds.contains(it.id)) {
							WebViewBase view = it.viewBase;
							if (startTime >= view.timestamp) {
								// A view already at state 3 is skipped, so repeated mode-0 runs do
								// not send to it again.
								if (view.state != 3) {
									view.state = 3;
									adHelper.executeOmidScript(view.getWebView(), "setNativeViewHierarchy", hierarchy, view.sessionTag);
								}
							}
						}
					}
				}
				break;
			default:
				final SessionRegistry currentRegistry = SessionRegistry.instance;
				if (currentRegistry != null) {
					final Iterator entryIterator = Collections.unmodifiableCollection(currentRegistry.entries).iterator();

					while (entryIterator.hasNext()) {
						FavouriteFragmentBinding it = (FavouriteFragmentBinding) entryIterator.next();
						if (impressionIds.contains(it.id)) {
							WebViewBase view = it.viewBase;
							if (startTime >= view.timestamp) {
								// Here the state is set to 2 and the script runs for every
								// matching view, whatever its current state.
								view.state = 2;
								adHelper.executeOmidScript(view.getWebView(), "setNativeViewHierarchy", hierarchy, view.sessionTag);
							}
						}
					}
				}
		}
	}

	@Override
	public final Object doInBackground(Object... params) {
		switch (this.mode) {
			case 0:
				return this.buildPayload();
			default:
				return this.buildPayload();
		}
	}

	@Override
	public final void onPostExecute(Object result) {
		String stringResult;
		switch (this.mode) {
			case 0:
				stringResult = (String) result;
				this.deliverResult(stringResult);
				return;
			default:
				stringResult = (String) result;
				this.deliverResult(stringResult);
		}
	}
}
