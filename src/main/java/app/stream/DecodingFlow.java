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
    public final ContentType decoder;
    public final Charset charset;
    public final TypeInfo parser;
    public final Object context;

    public DecodingFlow(Flow flowSource, ContentType format, Charset charset, TypeInfo parser, Object obj) {
        this.upstream = flowSource;
        this.decoder = format;
        this.charset = charset;
        this.parser = parser;
        this.context = obj;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Each collect builds a new DecodingCollector, so separate collections share no decoding
        // state.
        DecodingCollector decodingCollector = new DecodingCollector(flowCollector, this.decoder, this.charset, this.parser, this.context);
        Object collect = this.upstream.collect(decodingCollector, continuation);
        // The suspend marker is passed through. Otherwise upstream finished, and Unit is
        // returned whatever collect produced.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
