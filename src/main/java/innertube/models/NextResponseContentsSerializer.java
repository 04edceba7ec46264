/*
 * Reads and writes NextResponseContents as a one-element structure. Its only element,
 * singleColumnMusicWatchNextResultsRenderer, goes through
 * SingleColumnMusicWatchNextResultsRendererSerializer and may be null. serialize, deserialize and
 * getDescriptor share the descriptor built once in the static initializer. deserialize passes the
 * decoded value and a mask of seen elements to the NextResponseContents constructor.
 */
package innertube.models;

public final class NextResponseContentsSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
    public static final NextResponseContentsSerializer INSTANCE;
    public static final kotlinx.serialization.internal.PluginGeneratedSerialDescriptor descriptor;
    
    static {
        // INSTANCE is assigned before the descriptor because the descriptor constructor receives
        // it. In the other order it would get null.
        INSTANCE = new NextResponseContentsSerializer();
        final kotlinx.serialization.internal.PluginGeneratedSerialDescriptor serialDescriptor = new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.lorretro.innertube.models.NextResponse.Contents", NextResponseContentsSerializer.INSTANCE, 1);
        // The element sits at index 0 and is not optional. serialize, deserialize and
        // childSerializers all rely on it being the only element.
        serialDescriptor.addElement("singleColumnMusicWatchNextResultsRenderer", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final void serialize(final kotlinx.serialization.encoding.Encoder encoder, final Object o) {
        final NextResponseContents nextResponseContents = (NextResponseContents)o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encoder, "encoder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nextResponseContents, "value");
        final kotlinx.serialization.internal.PluginGeneratedSerialDescriptor descriptor = NextResponseContentsSerializer.descriptor;
        final kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(descriptor);
        // Index 0 is written even when the value is null, through the nullable path.
        output.encodeNullableSerializableElement(descriptor, 0, SingleColumnMusicWatchNextResultsRendererSerializer.INSTANCE, nextResponseContents.singleColumnMusicWatchNextResultsRenderer);
        output.endStructure(descriptor);
    }
    
    @Override
    public final Object deserialize(final kotlinx.serialization.encoding.Decoder decoder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoder, "decoder");
        final kotlinx.serialization.internal.PluginGeneratedSerialDescriptor descriptor = NextResponseContentsSerializer.descriptor;
        final kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(descriptor);
        input.decodeSequentially();
        int reading = 1;
        SingleColumnMusicWatchNextResultsRenderer singleColumnMusicWatchNextResultsRenderer = null;
        int seenFields = 0;
        while (reading != 0) {
            // For input holding just this field, the loop sees 0 and then DECODE_DONE, leaving
            // seenFields at 0x1. An empty structure yields DECODE_DONE at once and leaves
            // seenFields at 0.
            final int index = input.decodeElementIndex(descriptor);
            if (index != kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE) {
                if (index != 0) {
                    // No index other than 0 exists in the one-element descriptor, so any other
                    // index throws.
                    throw new kotlinx.serialization.UnknownFieldException(index);
                }
                // The value held so far is passed as the previous value, and the result is cast
                // back to the renderer type.
                singleColumnMusicWatchNextResultsRenderer = (SingleColumnMusicWatchNextResultsRenderer)input.decodeNullableSerializableElement(descriptor, 0, SingleColumnMusicWatchNextResultsRendererSerializer.INSTANCE, singleColumnMusicWatchNextResultsRenderer);
                seenFields |= 0x1;
            }
            else {
                reading = 0;
            }
        }
        // The structure is ended before the result object is built.
        input.endStructure(descriptor);
        return new NextResponseContents(seenFields, singleColumnMusicWatchNextResultsRenderer);
    }
    public final void c() {
    }
    
    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        // The nullable wrapper matches the nullable encode and decode calls.
        return new kotlinx.serialization.KSerializer[] { kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(SingleColumnMusicWatchNextResultsRendererSerializer.INSTANCE) };
    }
    
    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return NextResponseContentsSerializer.descriptor;
    }
}
