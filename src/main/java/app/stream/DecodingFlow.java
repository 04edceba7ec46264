/*
 * A Flow that decodes what another flow emits. Each collect wraps the downstream collector in a
 * DecodingCollector that carries the content type, charset, type info and value given at
 * construction. It then collects the upstream flow through that wrapper. Nothing runs until
 * collect is called.
 */
package app.stream;

import java.nio.charset.Charset;

import io.ktor.http.ContentType;
import io.ktor.util.reflect.TypeInfo;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class DecodingFlow implements Flow {
    public final Flow upstream;
    public final ContentType contentType;
    public final Charset charset;
    public final TypeInfo typeInfo;
    public final Object value;

    public DecodingFlow(Flow upstream, ContentType contentType, Charset charset, TypeInfo typeInfo, Object value) {
        this.upstream = upstream;
        this.contentType = contentType;
        this.charset = charset;
        this.typeInfo = typeInfo;
        this.value = value;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // A new DecodingCollector is built on every call, so no decoding state is shared between
        // collections.
        DecodingCollector decodingCollector = new DecodingCollector(flowCollector, this.contentType, this.charset, this.typeInfo, this.value);
        Object collect = this.upstream.collect(decodingCollector, continuation);
        // The suspend marker is passed through. Otherwise upstream finished, and Unit is
        // returned whatever collect produced.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
