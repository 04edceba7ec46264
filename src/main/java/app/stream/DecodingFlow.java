package app.stream;

import java.nio.charset.Charset;

import u8.a0_2;

import app.flow.collect.l_2;
import app.flow.collect.m_2;
import app.flow.collect.o_2;

public final class DecodingFlow implements l_2 {
    public final l_2 upstream;
    public final d8.f decoder;
    public final Charset charset;
    public final n8.a_2 parser;
    public final Object context;

    public DecodingFlow(o_2 flowSource, d8.f format, Charset charset, n8.a_2 parser, Object obj) {
        this.upstream = flowSource;
        this.decoder = format;
        this.charset = charset;
        this.parser = parser;
        this.context = obj;
    }

    @Override
    public final Object collect(m_2 flowCollector, y8.d continuation) {
        // Each collect builds a new DecodingCollector, so separate collections share no decoding
        // state.
        DecodingCollector decodingCollector = new DecodingCollector(flowCollector, this.decoder, this.charset, this.parser, this.context);
        Object collect = this.upstream.collect(decodingCollector, continuation);
        // The suspend marker is passed through. Otherwise upstream finished, and a0_2.a is
        // returned whatever collect produced.
        return collect == z8.a_2.COROUTINE_SUSPENDED ? collect : a0_2.a;
    }
}
