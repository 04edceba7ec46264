/*
 * Keeps per-plugin setup for an HTTP client, keyed by each plugin's key in insertion order: one
 * creator entry and one chained configure block per key, plus a listener map and flags. Repeated
 * addConfigurer calls for the same plugin fold into a single configure entry instead of replacing
 * it.
 */
package app.config2;

import app.callbacks.DispatchLambda;
import app.player.controls.HttpClientDefaults;
import app.player2.CombinedLambda;

import io.ktor.client.plugins.HttpClientPlugin;
import io.ktor.util.PlatformUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ConfigRegistry {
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
		// Read once at construction from Ktor's PlatformUtils development-mode flag. The field is
		// final, so later changes to that flag are not seen here.
		this.debugMode = PlatformUtils.INSTANCE.getIS_DEVELOPMENT_MODE();
	}

	// Chains the new configure block after any earlier one for the same key and registers the key once.
	public final void addConfigurer(HttpClientPlugin key, Function1 value) {
		Intrinsics.checkNotNullParameter(value, "configure");
		LinkedHashMap configurerMap = this.configurers;
		// On the first call for a key, previous is null, and the combined block is still built
		// around that null.
		Function1 previous = (Function1) configurerMap.get(key.getKey());
		configurerMap.put(key.getKey(), new CombinedLambda(5, previous, value));
		Map creatorMap = this.creators;
		// Only the first configurer for a key registers a creator, so later calls keep the
		// original DispatchLambda.
		if (creatorMap.containsKey(key.getKey())) {
			return;
		}
		creatorMap.put(key.getKey(), new DispatchLambda(key, 17));

	}

}
