package innertube.models;

import app.schema.UnknownFieldException;
import app.schema.WritingAdapter;
import descriptors.ColumnDefinition;
import encoding.Decoder;
import encoding.Encoder;
import encoding.StructureDecoder;
import encoding.StructureEncoder;
import generated.GeneratedAdapter;
import generated.GeneratedDescriptor;
import runtime.Intrinsics;

/**
 * Adapter for the detail header with four nullable elements: title, subtitle and secondSubtitle as
 * text content, then thumbnail.
 */
public final class MusicDetailHeaderSerializer implements GeneratedAdapter {
    public static final MusicDetailHeaderSerializer INSTANCE = new MusicDetailHeaderSerializer();

    public static final GeneratedDescriptor descriptor;

    static {
        // The count 4 must match the addElement calls. Indices 0 to 3 follow this order in
        // serialize, deserialize and childSerializers.
        GeneratedDescriptor pluginDescriptor = new GeneratedDescriptor("com.lorretro.innertube.models.BrowseResponse.Header.MusicDetailHeaderRenderer", INSTANCE, 4);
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
        GeneratedDescriptor desc = descriptor;
        StructureEncoder output = encoder.beginStructure(desc);
        // One TextContentSerializer instance serves the three text elements at indices 0 to 2.
        TextContentSerializer textContentSerializer = TextContentSerializer.INSTANCE;
        output.encodeNullableElement(desc, 0, textContentSerializer, musicDetailHeader.title);
        output.encodeNullableElement(desc, 1, textContentSerializer, musicDetailHeader.subtitle);
        output.encodeNullableElement(desc, 2, textContentSerializer, musicDetailHeader.secondSubtitle);
        output.encodeNullableElement(desc, 3, ThumbnailSerializer.INSTANCE, musicDetailHeader.thumbnail);
        output.endStructure(desc);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNull(decoder, "decoder");
        GeneratedDescriptor desc = descriptor;
        StructureDecoder input = decoder.beginStructure(desc);
        input.decodeSequentially();
        TextContent title = null;
        TextContent subtitle = null;
        TextContent secondSubtitle = null;
        Thumbnail thumbnail = null;

        int reading = 1;
        int seen = 0;

        while (reading != 0) {
            // Indices outside 0 to 3 throw UnknownFieldException. A repeated index overwrites the
            // earlier value.
            int index = input.decodeElementIndex(desc);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                throw new UnknownFieldException(index);
                            }

                            thumbnail = (Thumbnail) input.decodeNullableElement(desc, 3, ThumbnailSerializer.INSTANCE, thumbnail);

                            // The bits are 1, 2, 4 and 8 for indices 0 to 3. A header with
                            // everything present yields 15, and one without a thumbnail yields 7.
                            seen |= 8;
                        } else {
                            secondSubtitle = (TextContent) input.decodeNullableElement(desc, 2, TextContentSerializer.INSTANCE, secondSubtitle);

                            seen |= 4;
                        }
                    } else {
                        subtitle = (TextContent) input.decodeNullableElement(desc, 1, TextContentSerializer.INSTANCE, subtitle);

                        seen |= 2;
                    }
                } else {
                    title = (TextContent) input.decodeNullableElement(desc, 0, TextContentSerializer.INSTANCE, title);

                    seen |= 1;
                }
            } else {
                reading = 0;
            }
        }

        input.endStructure(desc);
        // The mask goes to MusicDetailHeader along with the four values, which may be null.
        return new MusicDetailHeader(seen, title, subtitle, secondSubtitle, thumbnail);
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final WritingAdapter[] childSerializers() {
        // The array must list serializers in descriptor index order, with the text serializer
        // repeated three times.
        TextContentSerializer textContentSerializer = TextContentSerializer.INSTANCE;

        return new WritingAdapter[]{
                com.bumptech.glide.e_2.N(textContentSerializer),
                com.bumptech.glide.e_2.N(textContentSerializer),
                com.bumptech.glide.e_2.N(textContentSerializer),
                com.bumptech.glide.e_2.N(ThumbnailSerializer.INSTANCE)
        };
    }

    @Override
    public final ColumnDefinition getDescriptor() {
        return descriptor;
    }
}
