/*
 * Converts MusicDetailHeader to and from a four-element structure: three text elements handled by
 * TextContent's serializer and a thumbnail handled by Thumbnail's. serialize writes every element,
 * null or not, in index order 0 to 3. deserialize reads elements in whatever order the decoder
 * yields them and keeps the last value seen for each. It then builds the header from those values
 * plus a bitmask of which elements appeared. The descriptor, built once in the static block,
 * defines the names and indices both directions rely on.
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

public final class MusicDetailHeaderSerializer implements GeneratedSerializer {
    public static final MusicDetailHeaderSerializer INSTANCE = new MusicDetailHeaderSerializer();

    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The count 4 must equal the number of addElement calls. The order of those calls sets
        // each element's index, so reordering them changes which field each index maps to.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.lorretro.innertube.models.BrowseResponse.Header.MusicDetailHeaderRenderer", INSTANCE, 4);
        pluginDescriptor.addElement("title", false);
        pluginDescriptor.addElement("subtitle", false);
        pluginDescriptor.addElement("secondSubtitle", false);
        pluginDescriptor.addElement("thumbnail", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        MusicDetailHeader musicDetailHeader = (MusicDetailHeader) value;
        Intrinsics.checkNotNull(encoder, "encoder");
        Intrinsics.checkNotNull(musicDetailHeader, "value");
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // One TextContent serializer serves the three text elements at indices 0 to 2.
        kotlinx.serialization.KSerializer textContentSerializer = TextContent.Companion.serializer();
        output.encodeNullableSerializableElement(desc, 0, textContentSerializer, musicDetailHeader.title);
        output.encodeNullableSerializableElement(desc, 1, textContentSerializer, musicDetailHeader.subtitle);
        output.encodeNullableSerializableElement(desc, 2, textContentSerializer, musicDetailHeader.secondSubtitle);
        output.encodeNullableSerializableElement(desc, 3, Thumbnail.Companion.serializer(), musicDetailHeader.thumbnail);
        output.endStructure(desc);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNull(decoder, "decoder");
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // Its result is discarded, so the loop below handles every decoder alike.
        input.decodeSequentially();
        TextContent title = null;
        TextContent subtitle = null;
        TextContent secondSubtitle = null;
        Thumbnail thumbnail = null;

        int reading = 1;
        int seen = 0;

        while (reading != 0) {
            int index = input.decodeElementIndex(desc);
            if (index != CompositeDecoder.DECODE_DONE) {
                // The nested checks dispatch on the index: 0 is title, 1 subtitle, 2
                // secondSubtitle and 3 thumbnail; any other index throws UnknownFieldException.
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                throw new UnknownFieldException(index);
                            }

                            thumbnail = (Thumbnail) input.decodeNullableSerializableElement(desc, 3, Thumbnail.Companion.serializer(), thumbnail);

                            // Each element sets its own bit: title 1, subtitle 2, secondSubtitle
                            // 4, thumbnail 8. Example: input holding only title and thumbnail
                            // gives seen 9, and the other two fields stay null.
                            seen |= 8;
                        } else {
                            secondSubtitle = (TextContent) input.decodeNullableSerializableElement(desc, 2, TextContent.Companion.serializer(), secondSubtitle);

                            seen |= 4;
                        }
                    } else {
                        subtitle = (TextContent) input.decodeNullableSerializableElement(desc, 1, TextContent.Companion.serializer(), subtitle);

                        seen |= 2;
                    }
                } else {
                    title = (TextContent) input.decodeNullableSerializableElement(desc, 0, TextContent.Companion.serializer(), title);

                    seen |= 1;
                }
            } else {
                reading = 0;
            }
        }

        input.endStructure(desc);
        // Elements that were never read reach the constructor as null, with their bits clear.
        return new MusicDetailHeader(seen, title, subtitle, secondSubtitle, thumbnail);
    }
    public final void initialize() {
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Entries follow descriptor order and are wrapped with getNullable, matching the nullable
        // encode and decode calls above.
        kotlinx.serialization.KSerializer textContentSerializer = TextContent.Companion.serializer();

        return new KSerializer[]{
                kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(textContentSerializer),
                kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(textContentSerializer),
                kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(textContentSerializer),
                kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(Thumbnail.Companion.serializer())
        };
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
