/*
 * A read-only view of an HTTP request that gives its attributes, URL, method and HttpMessage
 * headers. Its coroutine context lets the request act as a CoroutineScope.
 */
package net.jalvovia;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.CoroutineContext;

import io.ktor.http.HttpMessage;
import io.ktor.http.HttpMethod;
import io.ktor.http.Url;
import io.ktor.util.Attributes;

public interface HttpRequest extends HttpMessage, CoroutineScope {
    Attributes getAttributes();

    @Override
    CoroutineContext getCoroutineContext();

    Url getUrl();

    HttpMethod getMethod();
}
