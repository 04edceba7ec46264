/*
 * Converts WatchNextTab to and from a structure with one element, tabRenderer, handled by
 * WatchNextTabRenderer's serializer. serialize writes that element even when null. deserialize
 * reads element indices until the decoder reports the end and keeps the last tabRenderer read. It
 * records that element's presence in bit 1 and passes both the value and the mask to
 * WatchNextTab's constructor.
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

public final class WatchNextTabSerializer implements GeneratedSerializer {
    public static final WatchNextTabSerializer INSTANCE = new WatchNextTabSerializer();

    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.lorretro.innertube.models.NextResponse.Contents.SingleColumnMusicWatchNextResultsRenderer.TabbedRenderer.WatchNextTabbedResultsRenderer.Tab", INSTANCE, 1);
        // tabRenderer takes index 0 and is marked not optional; the count 1 passed above must
        // match.
        pluginDescriptor.addElement("tabRenderer", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        WatchNextTab watchNextTab = (WatchNextTab) value;
        Intrinsics.checkNotNull(encoder, "encoder");
        Intrinsics.checkNotNull(watchNextTab, "value");
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        output.encodeNullableSerializableElement(desc, 0, WatchNextTabRenderer.Companion.serializer(), watchNextTab.tabRenderer);
        output.endStructure(desc);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNull(decoder, "decoder");
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // Its result is ignored, so every format goes through the index loop.
        input.decodeSequentially();
        WatchNextTabRenderer tabRenderer = null;

        int reading = 1;
        int seen = 0;

        while (reading != 0) {
            int index = input.decodeElementIndex(desc);
            if (index != CompositeDecoder.DECODE_DONE) {
                if (index != 0) {
                    // Index 0 is the only element; any other index besides DECODE_DONE throws
                    // UnknownFieldException.
                    throw new UnknownFieldException(index);
                }

                tabRenderer = (WatchNextTabRenderer) input.decodeNullableSerializableElement(desc, 0, WatchNextTabRenderer.Companion.serializer(), tabRenderer);

                // Bit 1 is set whenever the element is read, null or not. With no tabRenderer in
                // the input, seen stays 0.
                seen |= 1;
            } else {
                reading = 0;
            }
        }

        input.endStructure(desc);
        return new WatchNextTab(seen, tabRenderer);
    }
    public final void initialize() {
    }

    @Override
    public final KSerializer[] childSerializers() {
        // One nullable entry at index 0, matching the nullable encode and decode calls.
        return new KSerializer[]{kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(WatchNextTabRenderer.Companion.serializer())};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
