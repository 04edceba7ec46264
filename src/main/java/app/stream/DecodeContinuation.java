package app.stream;

import io.ktor.utils.io.w_2;

import java.nio.charset.Charset;

public final class DecodeContinuation extends a9.c_2 {
    public Charset charset;
    public ChannelDecoder decoder;
    public Object input;
    public final ChannelDecoder owner;
    public Object result;
    public w_2 channel;
    public int label;

    public DecodeContinuation(ChannelDecoder channelDecoder, y8.d continuation) {
        super(continuation);
        this.owner = channelDecoder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // This sets the sign bit of label and keeps the lower bits intact.
        this.label |= Integer.MIN_VALUE;
        // This re-enters decode with three null arguments; state must come from this frame.
        return this.owner.decode(null, null, null, this);
    }
}
