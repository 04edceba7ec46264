/*
 * Resume frame for KotlinxSerializationConverter.deserialize. It keeps the charset, decoder, input
 * and ByteReadChannel while the call is suspended. invokeSuspend saves the resumed value in
 * result, sets the sign bit of label and calls deserialize again with this frame.
 */
package app.stream;

import io.ktor.serialization.kotlinx.KotlinxSerializationConverter;
import io.ktor.utils.io.ByteReadChannel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.nio.charset.Charset;

public final class DecodeContinuation extends ContinuationImpl {
    public Charset charset;
    public KotlinxSerializationConverter decoder;
    public Object input;
    public final KotlinxSerializationConverter owner;
    public Object result;
    public ByteReadChannel channel;
    public int label;

    public DecodeContinuation(KotlinxSerializationConverter channelDecoder, Continuation continuation) {
        super(continuation);
        this.owner = channelDecoder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing sets only the top bit, so the lower bits of label stay as they were.
        this.label |= Integer.MIN_VALUE;
        // This re-enters deserialize with three null arguments; state must come from this frame.
        return this.owner.deserialize(null, null, null, this);
    }
}
