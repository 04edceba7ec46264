/*
 * Converts TabRenderer to and from a three-element structure: content, handled by TabContent's
 * serializer, then title and tabIdentifier as strings. serialize writes all three in index order.
 * deserialize takes elements in the order the decoder yields them, keeps the last value for each,
 * and passes the values with a presence bitmask to TabRenderer's constructor. All three elements
 * are treated as nullable in both directions and in childSerializers.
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
import kotlinx.serialization.internal.StringSerializer;
import kotlin.jvm.internal.Intrinsics;

public final class TabRendererSerializer implements GeneratedSerializer {
    public static final TabRendererSerializer INSTANCE = new TabRendererSerializer();

    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The element count 3 matches the three addElement calls, whose order fixes indices 0, 1
        // and 2; false marks each element as not optional.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.lorretro.innertube.models.Tabs.Tab.TabRenderer", INSTANCE, 3);
        pluginDescriptor.addElement("content", false);
        pluginDescriptor.addElement("title", false);
        pluginDescriptor.addElement("tabIdentifier", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        TabRenderer tabRenderer = (TabRenderer) value;
        Intrinsics.checkNotNull(encoder, "encoder");
        Intrinsics.checkNotNull(tabRenderer, "value");
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        output.encodeNullableSerializableElement(desc, 0, TabContent.Companion.serializer(), tabRenderer.content);
        // One StringSerializer instance is reused for both string elements.
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        output.encodeNullableSerializableElement(desc, 1, stringSerializer, tabRenderer.title);
        output.encodeNullableSerializableElement(desc, 2, stringSerializer, tabRenderer.tabIdentifier);
        output.endStructure(desc);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNull(decoder, "decoder");
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // Ignoring this result keeps decoding on the index loop for every format.
        input.decodeSequentially();
        TabContent content = null;
        String title = null;
        String tabIdentifier = null;

        int reading = 1;
        int seen = 0;

        while (reading != 0) {
            int index = input.decodeElementIndex(desc);
            if (index != CompositeDecoder.DECODE_DONE) {
                // Index 0 is content, 1 title and 2 tabIdentifier. DECODE_DONE ends the loop, and
                // any other index throws UnknownFieldException.
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            throw new UnknownFieldException(index);
                        }

                        tabIdentifier = (String) input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, tabIdentifier);

                        // 1 << 2 is 4, the bit for tabIdentifier. Example: input with content and
                        // title but no tabIdentifier gives seen 3, and tabIdentifier reaches the
                        // constructor as null.
                        seen |= 1 << 2;
                    } else {
                        title = (String) input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, title);

                        seen |= 2;
                    }
                } else {
                    content = (TabContent) input.decodeNullableSerializableElement(desc, 0, TabContent.Companion.serializer(), content);

                    seen |= 1;
                }
            } else {
                reading = 0;
            }
        }

        input.endStructure(desc);
        // Elements that were never seen are passed as null, with their bits clear in seen.
        return new TabRenderer(seen, content, title, tabIdentifier);
    }
    public final void initialize() {
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Entries follow index order; getNullable lets each element be null, matching the nullable
        // element calls used to encode and decode.
        return new KSerializer[]{
                kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(TabContent.Companion.serializer()),
                kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)
        };
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
