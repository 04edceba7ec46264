package net.jalvovia;

import app.player.EmptyPlayerHandle;
import app.player.PlayerKey;

import collections.EmptySet;

import concurrency.CancellableJob;

import net.jalvovia.attributes.AttributeKey;
import net.jalvovia.attributes.Attributes;
import net.jalvovia.attributes.MutableAttributes;
import net.jalvovia.body.RequestBody;
import net.jalvovia.engine.EngineCapabilities;
import net.jalvovia.types.Headers;
import net.jalvovia.types.HttpMethod;
import net.jalvovia.types.Intrinsics;
import net.jalvovia.types.RequestHeaders;
import net.jalvovia.types.Url;

import java.util.Map;
import java.util.Set;

/**
 * The request as handed over for execution.
 */
public final class HttpRequestData {
    public final Attributes attributes;
    public final Set attributeKeys;
    public final RequestBody body;
    public final CancellableJob executionContext;
    public final Headers headers;
    public final HttpMethod method;
    public final Url url;

    public HttpRequestData(Url url, HttpMethod method, RequestHeaders headers, RequestBody body, CancellableJob executionContext, MutableAttributes attributes) {
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(executionContext, "executionContext");
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
        this.executionContext = executionContext;
        this.attributes = attributes;
        // The attribute keys are the keys of the map stored under EngineCapabilities.KEY. When
        // that map is absent the set is empty, never null.
        Map map = (Map) attributes.get(EngineCapabilities.KEY);
        Set keys;
        if (map == null || (keys = map.keySet()) == null) {
            keys = EmptySet.INSTANCE;
        }
        this.attributeKeys = keys;
    }

    @Override
    public String toString() {
        return "HttpRequestData(url=" + this.url + ", method=" + this.method + ')';
    }

    /**
     * Looks up the EmptyPlayerHandle.KEY entry in the same capability map. Returns null if the map
     * or the entry is missing.
     */
    public final Object getAttributeValue() {
        PlayerKey playerKey = EmptyPlayerHandle.KEY;
        AttributeKey attributeKey = EngineCapabilities.KEY;
        Map map = (Map) this.attributes.get(attributeKey);
        if (map != null) {
            return map.get(playerKey);
        }
        return null;
    }
}
