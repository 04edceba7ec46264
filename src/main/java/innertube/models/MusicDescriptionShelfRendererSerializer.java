/*
 * Encodes and decodes MusicDescriptionShelfRenderer as a structure with one element, description,
 * through the nullable TextContent serializer. One descriptor, built in the static initializer, is
 * shared by serialize, deserialize and getDescriptor. Decoding collects the element and a mask of
 * seen elements, then passes both to the MusicDescriptionShelfRenderer constructor.
 */
package innertube.models;

public final class MusicDescriptionShelfRendererSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
    public static final MusicDescriptionShelfRendererSerializer INSTANCE;
    public static final kotlinx.serialization.internal.PluginGeneratedSerialDescriptor descriptor;
    
    static {
        // INSTANCE is assigned before the descriptor because the descriptor constructor takes it.
        // Reversing the order would pass null.
        INSTANCE = new MusicDescriptionShelfRendererSerializer();
        final kotlinx.serialization.internal.PluginGeneratedSerialDescriptor serialDescriptor = new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.lorretro.innertube.models.SectionListRenderer.Content.MusicDescriptionShelfRenderer", MusicDescriptionShelfRendererSerializer.INSTANCE, 1);
        // The element is not optional, and its index 0 must match the index used by serialize and
        // deserialize.
        serialDescriptor.addElement("description", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final void serialize(final kotlinx.serialization.encoding.Encoder encoder, final Object o) {
        final MusicDescriptionShelfRenderer musicDescriptionShelfRenderer = (MusicDescriptionShelfRenderer)o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encoder, "encoder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(musicDescriptionShelfRenderer, "value");
        final kotlinx.serialization.internal.PluginGeneratedSerialDescriptor descriptor = MusicDescriptionShelfRendererSerializer.descriptor;
        final kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(descriptor);
        // The nullable element encoder lets a null description be written.
        output.encodeNullableSerializableElement(descriptor, 0, TextContent.Companion.serializer(), musicDescriptionShelfRenderer.description);
        output.endStructure(descriptor);
    }
    
    @Override
    public final Object deserialize(final kotlinx.serialization.encoding.Decoder decoder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoder, "decoder");
        final kotlinx.serialization.internal.PluginGeneratedSerialDescriptor descriptor = MusicDescriptionShelfRendererSerializer.descriptor;
        final kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(descriptor);
        input.decodeSequentially();
        int reading = 1;
        TextContent description = null;
        int seenFields = 0;
        while (reading != 0) {
            // decodeElementIndex returns DECODE_DONE when the structure ends, which stops the
            // loop. Index 0 is the only element, so any other index throws UnknownFieldException.
            final int index = input.decodeElementIndex(descriptor);
            if (index != kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE) {
                if (index != 0) {
                    throw new kotlinx.serialization.UnknownFieldException(index);
                }
                // The value held so far is passed as the previous value. Bit 0 records that
                // description appeared, even if it decoded to null.
                description = (TextContent)input.decodeNullableSerializableElement(descriptor, 0, TextContent.Companion.serializer(), description);
                seenFields |= 0x1;
            }
            else {
                reading = 0;
            }
        }
        // The structure is ended before the result is built, so the decoder is finished even if
        // the constructor rejects the mask.
        input.endStructure(descriptor);
        return new MusicDescriptionShelfRenderer(seenFields, description);
    }
    public final void c() {
    }
    
    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        // getNullable matches the nullable encode and decode calls above.
        return new kotlinx.serialization.KSerializer[] { kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(TextContent.Companion.serializer()) };
    }
    
    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return MusicDescriptionShelfRendererSerializer.descriptor;
    }
}
