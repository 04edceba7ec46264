/*
 * An immutable record of a received response: status, protocol version, headers, the body object
 * and the call's coroutine context. It also holds the request start time and a response time taken
 * when the record is built.
 */
package net.jalvovia;

import kotlin.coroutines.CoroutineContext;

import io.ktor.http.Headers;
import io.ktor.http.HttpProtocolVersion;
import io.ktor.http.HttpStatusCode;
import kotlin.jvm.internal.Intrinsics;
import io.ktor.util.date.DateJvmKt;
import io.ktor.util.date.GMTDate;

public final class HttpResponseData {
    public final CoroutineContext callContext;
    public final Object body;
    public final Headers headers;
    public final HttpStatusCode statusCode;
    public final GMTDate requestTime;
    public final GMTDate responseTime;
    public final HttpProtocolVersion version;

    public HttpResponseData(HttpStatusCode statusCode, GMTDate requestTime, Headers headers, HttpProtocolVersion version, Object body, CoroutineContext callContext) {
        Intrinsics.checkNotNullParameter(requestTime, "requestTime");
        Intrinsics.checkNotNullParameter(version, "version");
        // requestTime, version, body and callContext must be non-null. statusCode and headers are
        // not checked.
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(callContext, "callContext");
        this.statusCode = statusCode;
        this.requestTime = requestTime;
        this.headers = headers;
        this.version = version;
        this.body = body;
        this.callContext = callContext;
        // A GMTDate with a null timestamp means the current time, so responseTime marks when this
        // object was built.
        this.responseTime = DateJvmKt.GMTDate((Long) null);
    }

    @Override
    public String toString() {
        // Only the status code is shown.
        return "HttpResponseData=(statusCode=" + this.statusCode + ')';
    }
}
