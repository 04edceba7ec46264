/*
 * Reads and writes a browse page header that may come as any of three renderers, each in its own
 * nullable slot. The static block fixes indexes 0 to 2. serialize writes all three in order.
 * deserialize fills them as keys arrive, sets one bit per slot read and hands the mask with the
 * values to the Header constructor. Two slots use a companion's serializer; the middle slot names
 * its serializer object directly.
 */
package innertube.models;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Serializer for Header. Element indexes: musicTwoRowItemRenderer (0), musicResponsiveListItemRenderer (1), musicCarouselShelfBasicHeaderRenderer (2). Every element is nullable; the bits of the
 * elements read go to the model constructor, which checks the required ones.
 */
public final class HeaderSerializer implements GeneratedSerializer<Header> {
    /**
     * Declared before the static block, since the descriptor constructor takes INSTANCE and Java
     * runs static initializers in textual order.
     */
    public static final HeaderSerializer INSTANCE = new HeaderSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The count 3 must equal the addElement calls below, whose order sets the indexes used
        // throughout this class.
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.example.innertube.models.BrowseResponse.Header", INSTANCE, 3);
        desc.addElement("musicTwoRowItemRenderer", false);
        desc.addElement("musicResponsiveListItemRenderer", false);
        desc.addElement("musicCarouselShelfBasicHeaderRenderer", false);
        descriptor = desc;
    }

    @Override
    public final void serialize(Encoder encoder, Header model) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(model, "value");
        CompositeEncoder output = encoder.beginStructure(descriptor);
        // All three slots are written with no shouldEncodeElementDefault check, so null slots
        // still reach the format, which decides how to write them.
        output.encodeNullableSerializableElement(descriptor, 0, MusicTwoRowItemRenderer.Companion.serializer(), model.musicTwoRowItemRenderer);
        // Index 1 uses MusicResponsiveListItemRendererSerializer.INSTANCE directly, and
        // deserialize and childSerializers name the same object; all three places must change
        // together.
        output.encodeNullableSerializableElement(descriptor, 1, MusicResponsiveListItemRendererSerializer.INSTANCE, model.musicResponsiveListItemRenderer);
        output.encodeNullableSerializableElement(descriptor, 2, MusicCarouselShelfBasicHeaderRenderer.Companion.serializer(), model.musicCarouselShelfBasicHeaderRenderer);
        output.endStructure(descriptor);
    }

    @Override
    public final Header deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        CompositeDecoder input = decoder.beginStructure(descriptor);
        MusicTwoRowItemRenderer musicTwoRowItemRenderer = null;
        MusicResponsiveListItemRenderer musicResponsiveListItemRenderer = null;
        MusicCarouselShelfBasicHeaderRenderer musicCarouselShelfBasicHeaderRenderer = null;
        // One bit per element that has been read
        int seen = 0;
        while (true) {
            int index = input.decodeElementIndex(descriptor);
            // -1 ends the structure; an index outside the elements throws.
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (index) {
                case 0:
                    musicTwoRowItemRenderer = (MusicTwoRowItemRenderer) input.decodeNullableSerializableElement(descriptor, 0, MusicTwoRowItemRenderer.Companion.serializer(), musicTwoRowItemRenderer);
                    seen |= 1;
                    break;
                case 1:
                    // When the index comes again, the earlier value is passed as previousValue and
                    // the result replaces it, while bit 2 is simply set again.
                    musicResponsiveListItemRenderer = (MusicResponsiveListItemRenderer) input.decodeNullableSerializableElement(descriptor, 1, MusicResponsiveListItemRendererSerializer.INSTANCE, musicResponsiveListItemRenderer);
                    seen |= 2;
                    break;
                case 2:
                    musicCarouselShelfBasicHeaderRenderer = (MusicCarouselShelfBasicHeaderRenderer) input.decodeNullableSerializableElement(descriptor, 2, MusicCarouselShelfBasicHeaderRenderer.Companion.serializer(), musicCarouselShelfBasicHeaderRenderer);
                    seen |= 4;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        // Closes the structure after DECODE_DONE so the parent decoder resumes after this object.
        input.endStructure(descriptor);
        // Example: a header holding musicTwoRowItemRenderer and
        // musicCarouselShelfBasicHeaderRenderer gives seen 1 | 4 = 5, with the middle slot null.
        return new Header(seen, musicTwoRowItemRenderer, musicResponsiveListItemRenderer, musicCarouselShelfBasicHeaderRenderer);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Same serializers in index order, each made nullable so any slot accepts null.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(MusicTwoRowItemRenderer.Companion.serializer()), BuiltinSerializersKt.getNullable(MusicResponsiveListItemRendererSerializer.INSTANCE), BuiltinSerializersKt.getNullable(MusicCarouselShelfBasicHeaderRenderer.Companion.serializer())};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
