/*
 * Presents an HttpRequestData as an HttpRequest tied to an HttpClient. It copies the URL, method,
 * headers and attributes from the data and uses the client's coroutine context as its own.
 */
package net.jalvovia;

import kotlin.coroutines.CoroutineContext;

import io.ktor.client.HttpClient;
import io.ktor.http.Headers;
import io.ktor.http.HttpMethod;
import io.ktor.http.Url;
import io.ktor.util.Attributes;

public final class HttpRequestImpl implements HttpRequest {
    public final HttpClient client;
    public final Attributes attributes;
    public final Headers headers;
    public final HttpMethod method;
    public final Url url;

    /**
     * The body and the execution job of the data are not kept. The attributes object is the same
     * instance the data holds, so changes made through either one show in both.
     */
    public HttpRequestImpl(HttpClient client, HttpRequestData data) {
        this.client = client;
        this.url = data.url;
        this.method = data.method;
        this.headers = data.headers;
        this.attributes = data.attributes;
    }

    @Override
    public final Attributes getAttributes() {
        return this.attributes;
    }

    @Override
    public final Headers getHeaders() {
        return this.headers;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // Work launched from this request inherits the client's context, including the client's
        // job.
        return this.client.getCoroutineContext();
    }

    @Override
    public final Url getUrl() {
        return this.url;
    }

    @Override
    public final HttpMethod getMethod() {
        return this.method;
    }
}
