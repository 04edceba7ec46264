package app.config2;

import app.callbacks.DispatchLambda;
import app.drag.DragStartCallback;
import app.platform.BuildFlags;
import app.player.controls.HttpClientDefaults;
import app.player2.CombinedLambda;

import d8.d0_2;

import g9.c_2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ConfigRegistry {
	/**
	 * Insertion order is kept, so entries are walked in registration order.
	 */
	public final LinkedHashMap creators = new LinkedHashMap();
	public final LinkedHashMap configurers = new LinkedHashMap();
	public final LinkedHashMap listeners = new LinkedHashMap();
	public final HttpClientDefaults defaults;
	public boolean dirty;
	public boolean enabled;
	public boolean visible;
	public final boolean debugMode;

	public ConfigRegistry() {
		this.defaults = HttpClientDefaults.DEFAULT;
		this.enabled = true;
		this.visible = true;
		this.debugMode = BuildFlags.debugMode;
	}

	// Chains the new configure block after any earlier one for the same key and registers the key once.
	public final void addConfigurer(DragStartCallback key, c_2 value) {
		d0_2.s(value, "configure");
		LinkedHashMap configurerMap = this.configurers;
		c_2 previous = (c_2) configurerMap.get(key.getKey());
		// previous is null on the first call for a key.
		configurerMap.put(key.getKey(), new CombinedLambda(5, previous, value));
		Map creatorMap = this.creators;
		// Only the first call for a key adds a creator; later calls add only configure blocks.
		if (creatorMap.containsKey(key.getKey())) {
			return;
		}
		creatorMap.put(key.getKey(), new DispatchLambda(key, 17));

	}

}
