/*
 * Reads and writes the Content holder of a section list, whose four nullable slots are each handed
 * to that renderer's own serializer. The static block builds one descriptor that every call
 * shares. serialize walks the slots in index order. deserialize fills locals in whatever order
 * keys arrive, keeps a bitmask of what it read and passes both to the Content constructor.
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
 * Serializer for Content. Element indexes: musicCarouselShelfRenderer (0), musicShelfRenderer (1), gridRenderer (2), musicDescriptionShelfRenderer (3). Every element is nullable; the bits of the
 * elements read go to the model constructor, which checks the required ones.
 */
public final class ContentSerializer implements GeneratedSerializer<Content> {
    /**
     * Declared before the static block on purpose, because Java runs static initializers in
     * textual order and the descriptor constructor below takes INSTANCE; declared later, it would
     * still be null there.
     */
    public static final ContentSerializer INSTANCE = new ContentSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The count 4 must equal the number of addElement calls below, and their order fixes the
        // indexes that serialize, deserialize and childSerializers all use.
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.example.innertube.models.SectionListRenderer.Content", INSTANCE, 4);
        desc.addElement("musicCarouselShelfRenderer", false);
        desc.addElement("musicShelfRenderer", false);
        // pushAnnotation attaches to the element added last, so this call must stay between
        // musicShelfRenderer and gridRenderer; placed after gridRenderer, the alternative key
        // would belong to index 2.
        desc.pushAnnotation(ContentNames.musicShelfRenderer);
        desc.addElement("gridRenderer", false);
        desc.addElement("musicDescriptionShelfRenderer", false);
        descriptor = desc;
    }

    @Override
    public final void serialize(Encoder encoder, Content model) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(model, "value");
        // All four slots are written in index order with no shouldEncodeElementDefault check, so a
        // null slot still reaches the format, which decides how to write it.
        CompositeEncoder output = encoder.beginStructure(descriptor);
        output.encodeNullableSerializableElement(descriptor, 0, MusicCarouselShelfRenderer.Companion.serializer(), model.musicCarouselShelfRenderer);
        output.encodeNullableSerializableElement(descriptor, 1, MusicShelfRenderer.Companion.serializer(), model.musicShelfRenderer);
        output.encodeNullableSerializableElement(descriptor, 2, GridRenderer.Companion.serializer(), model.gridRenderer);
        output.encodeNullableSerializableElement(descriptor, 3, MusicDescriptionShelfRenderer.Companion.serializer(), model.musicDescriptionShelfRenderer);
        output.endStructure(descriptor);
    }

    @Override
    public final Content deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        CompositeDecoder input = decoder.beginStructure(descriptor);
        MusicCarouselShelfRenderer musicCarouselShelfRenderer = null;
        MusicShelfRenderer musicShelfRenderer = null;
        GridRenderer gridRenderer = null;
        MusicDescriptionShelfRenderer musicDescriptionShelfRenderer = null;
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
                    // If the same index comes again, the earlier value goes in as previousValue
                    // and the result replaces it, while the bit is set again and seen does not
                    // change.
                    musicCarouselShelfRenderer = (MusicCarouselShelfRenderer) input.decodeNullableSerializableElement(descriptor, 0, MusicCarouselShelfRenderer.Companion.serializer(), musicCarouselShelfRenderer);
                    seen |= 1;
                    break;
                case 1:
                    musicShelfRenderer = (MusicShelfRenderer) input.decodeNullableSerializableElement(descriptor, 1, MusicShelfRenderer.Companion.serializer(), musicShelfRenderer);
                    seen |= 2;
                    break;
                case 2:
                    gridRenderer = (GridRenderer) input.decodeNullableSerializableElement(descriptor, 2, GridRenderer.Companion.serializer(), gridRenderer);
                    seen |= 4;
                    break;
                case 3:
                    musicDescriptionShelfRenderer = (MusicDescriptionShelfRenderer) input.decodeNullableSerializableElement(descriptor, 3, MusicDescriptionShelfRenderer.Companion.serializer(), musicDescriptionShelfRenderer);
                    seen |= 8;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        // Closes the structure opened above once DECODE_DONE has ended the loop, so the parent
        // decoder carries on after this object.
        input.endStructure(descriptor);
        // Example: input holding only gridRenderer gives seen 4 (binary 0100) and leaves the other
        // three locals null.
        return new Content(seen, musicCarouselShelfRenderer, musicShelfRenderer, gridRenderer, musicDescriptionShelfRenderer);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // One serializer per element in index order, the same ones serialize and deserialize use,
        // each wrapped by getNullable so any slot accepts null.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(MusicCarouselShelfRenderer.Companion.serializer()), BuiltinSerializersKt.getNullable(MusicShelfRenderer.Companion.serializer()), BuiltinSerializersKt.getNullable(GridRenderer.Companion.serializer()), BuiltinSerializersKt.getNullable(MusicDescriptionShelfRenderer.Companion.serializer())};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        // Always the static descriptor, so every caller sees the same elements and the pushed
        // annotation.
        return descriptor;
    }
}
