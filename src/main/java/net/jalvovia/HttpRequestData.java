/*
 * An immutable snapshot of an outgoing request: URL, method, headers, body, the execution job and
 * the attribute bag. At construction it reads the engine-capability map from the attributes and
 * keeps that map's key set. getTimeoutCapability reads the same map later to find the HttpTimeout
 * entry.
 */
package net.jalvovia;

import io.ktor.client.engine.HttpClientEngineCapabilityKt;
import io.ktor.client.plugins.HttpTimeout;

import kotlin.collections.EmptySet;

import kotlinx.coroutines.Job;

import io.ktor.util.AttributeKey;
import io.ktor.util.Attributes;
import io.ktor.http.content.OutgoingContent;
import io.ktor.http.Headers;
import io.ktor.http.HttpMethod;
import kotlin.jvm.internal.Intrinsics;
import io.ktor.http.Url;

import java.util.Map;
import java.util.Set;

public final class HttpRequestData {
    public final Attributes attributes;
    public final Set attributeKeys;
    public final OutgoingContent body;
    public final Job executionContext;
    public final Headers headers;
    public final HttpMethod method;
    public final Url url;

    /**
     * method, executionContext and attributes are checked for null. url, headers and body are
     * stored as given.
     */
    public HttpRequestData(Url url, HttpMethod method, Headers headers, OutgoingContent body, Job executionContext, Attributes attributes) {
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(executionContext, "executionContext");
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
        this.executionContext = executionContext;
        this.attributes = attributes;
        // The attribute keys are the keys of the map stored under ENGINE_CAPABILITIES_KEY. When
        // that map is absent the set is empty, never null.
        Map map = (Map) attributes.getOrNull(HttpClientEngineCapabilityKt.getENGINE_CAPABILITIES_KEY());
        // The keys are read once, here. If the attributes later get a different capability map,
        // attributeKeys still shows the keys of the old one.
        Set keys;
        if (map == null || (keys = map.keySet()) == null) {
            keys = EmptySet.INSTANCE;
        }
        this.attributeKeys = keys;
    }

    @Override
    public String toString() {
        // Only url and method appear. Headers, body and attributes are left out.
        return "HttpRequestData(url=" + this.url + ", method=" + this.method + ')';
    }

    /**
     * Looks up the HttpTimeout entry in the same capability map. Returns null if the map
     * or the entry is missing.
     */
    public final Object getTimeoutCapability() {
        // The HttpTimeout plugin object itself is the key in the capability map.
        HttpTimeout.Plugin timeoutKey = HttpTimeout.Plugin;
        AttributeKey attributeKey = HttpClientEngineCapabilityKt.getENGINE_CAPABILITIES_KEY();
        // The map is read again on each call, unlike attributeKeys, so a map added after
        // construction is found here.
        Map map = (Map) this.attributes.getOrNull(attributeKey);
        if (map != null) {
            return map.get(timeoutKey);
        }
        return null;
    }
}
