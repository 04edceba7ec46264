/*
 * Resume frame for KotlinxSerializationConverter.serializeNullable. Its fields keep the charset,
 * decoder, content type in format, type info in parser, and input while the call is suspended.
 * invokeSuspend saves the resumed value in result, sets the sign bit of label, then re-enters
 * serializeNullable with this frame.
 */
package app.stream;

import io.ktor.http.ContentType;
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter;
import io.ktor.util.reflect.TypeInfo;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.nio.charset.Charset;

public final class ReadContinuation extends ContinuationImpl {
    public Charset charset;
    public KotlinxSerializationConverter decoder;
    public ContentType format;
    public TypeInfo parser;
    public final KotlinxSerializationConverter owner;
    public Object input;
    public Object result;
    public int label;

    public ReadContinuation(KotlinxSerializationConverter channelDecoder, Continuation continuation) {
        super(continuation);
        this.owner = channelDecoder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing leaves the lower bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        // This re-enters serializeNullable with four null arguments; the saved state lives in this frame.
        return this.owner.serializeNullable(null, null, null, null, this);
    }
}
