/*
 * Converts GridItem to and from a structure with one element, musicTwoRowItemRenderer, written and
 * read through MusicTwoRowItemRenderer's serializer. serialize writes element 0 even when null.
 * deserialize loops over element indices until the decoder reports the end, records each element
 * read in a bitmask, and hands that mask and the value to GridItem's constructor. The shared
 * descriptor fixes the element name and index that both directions use.
 */
package innertube.models;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlin.jvm.internal.Intrinsics;

public final class GridItemSerializer implements GeneratedSerializer {
    public static final GridItemSerializer INSTANCE = new GridItemSerializer();

    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.lorretro.innertube.models.GridRenderer.Item", INSTANCE, 1);
        // Index 0 is the only element; false marks it as not optional in the descriptor.
        pluginDescriptor.addElement("musicTwoRowItemRenderer", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        GridItem gridItem = (GridItem) value;
        Intrinsics.checkNotNull(encoder, "encoder");
        Intrinsics.checkNotNull(gridItem, "value");
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        output.encodeNullableSerializableElement(desc, 0, MusicTwoRowItemRenderer.Companion.serializer(), gridItem.musicTwoRowItemRenderer);
        output.endStructure(desc);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNull(decoder, "decoder");
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // The boolean result is ignored, so decoding always goes through the index loop below.
        input.decodeSequentially();
        MusicTwoRowItemRenderer musicTwoRowItemRenderer = null;

        int reading = 1;
        int seen = 0;

        while (reading != 0) {
            int index = input.decodeElementIndex(desc);
            if (index != CompositeDecoder.DECODE_DONE) {
                if (index != 0) {
                    // Any index other than 0 or DECODE_DONE means the input has a field the
                    // descriptor lacks.
                    throw new UnknownFieldException(index);
                }

                musicTwoRowItemRenderer = (MusicTwoRowItemRenderer) input.decodeNullableSerializableElement(desc, 0, MusicTwoRowItemRenderer.Companion.serializer(), musicTwoRowItemRenderer);

                // Bit 1 records that the element was present, even if its value was null.
                seen |= 1;
            } else {
                reading = 0;
            }
        }

        input.endStructure(desc);
        return new GridItem(seen, musicTwoRowItemRenderer);
    }
    public final void initialize() {
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The order follows the descriptor indices; getNullable lets element 0 carry null.
        return new KSerializer[]{kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(MusicTwoRowItemRenderer.Companion.serializer())};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
