/*
 * Shared ktor engine capability object; equals is not overridden, so comparisons depend on
 * identity with INSTANCE.
 */
package app.websocket;

import io.ktor.client.engine.HttpClientEngineCapability;

public final class WebSocketCapability implements HttpClientEngineCapability {

    public static final WebSocketCapability INSTANCE = new WebSocketCapability();

    @Override
    public final String toString() {
        return "WebSocketCapability";
    }
}
