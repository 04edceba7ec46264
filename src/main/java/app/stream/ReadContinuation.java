package app.stream;

import java.nio.charset.Charset;

public final class ReadContinuation extends a9.c_2 {
    public Charset charset;
    public ChannelDecoder decoder;
    public d8.f format;
    public n8.a_2 parser;
    public final ChannelDecoder owner;
    public Object input;
    public Object result;
    public int label;

    public ReadContinuation(ChannelDecoder channelDecoder, y8.d continuation) {
        super(continuation);
        this.owner = channelDecoder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // This sets the sign bit of label before re-entering read with this frame.
        this.label |= Integer.MIN_VALUE;
        // This re-enters read with four null arguments; the saved state lives in this frame.
        return this.owner.read(null, null, null, null, this);
    }
}
