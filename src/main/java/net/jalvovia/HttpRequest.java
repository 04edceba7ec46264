package net.jalvovia;

import concurrency.CoroutineScope;

import coroutines.CoroutineContext;

import net.jalvovia.attributes.Attributes;
import net.jalvovia.types.HttpMessage;
import net.jalvovia.types.HttpMethod;
import net.jalvovia.types.Url;

/**
 * A request that is also a coroutine scope, so work can be launched against it.
 */
public interface HttpRequest extends HttpMessage, CoroutineScope {
    Attributes getAttributes();

    @Override
    CoroutineContext getCoroutineContext();

    Url getUrl();

    HttpMethod getMethod();
}
