/*
 * Converts AutomixContent to and from a structured format, element by element, under one
 * descriptor. serialize writes the single element. deserialize loops over the indexes the decoder
 * reports, records in a bit set which ones arrived and passes the values and bits to the model
 * constructor. The nested renderer goes through AutomixPlaylistVideoRenderer's own serializer,
 * fetched from its Companion at each use.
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
 * Serializer for AutomixContent. Element indexes: automixPlaylistVideoRenderer (0). Every element is nullable; the bits of the
 * elements read go to the model constructor, which checks the required ones.
 */
public final class AutomixContentSerializer implements GeneratedSerializer<AutomixContent> {
    /**
     * Declared before the static block, so it is already built when the descriptor constructor
     * receives it; with the two in the other order, the descriptor would get null.
     */
    public static final AutomixContentSerializer INSTANCE = new AutomixContentSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.example.innertube.models.NextResponse.MusicQueueRenderer.Content.PlaylistPanelRenderer.Content.AutomixPreviewVideoRenderer.Content", INSTANCE, 1);
        desc.addElement("automixPlaylistVideoRenderer", false);
        descriptor = desc;
    }

    @Override
    public final void serialize(Encoder encoder, AutomixContent model) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(model, "value");
        CompositeEncoder output = encoder.beginStructure(descriptor);
        // The element is written even when null; whether a null shows up in the output is left to
        // the encoder's settings.
        output.encodeNullableSerializableElement(descriptor, 0, AutomixPlaylistVideoRenderer.Companion.serializer(), model.automixPlaylistVideoRenderer);
        output.endStructure(descriptor);
    }

    @Override
    public final AutomixContent deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        CompositeDecoder input = decoder.beginStructure(descriptor);
        AutomixPlaylistVideoRenderer automixPlaylistVideoRenderer = null;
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
                    // The previous value is passed in, so a repeated key is decoded again and its
                    // result replaces the old one; the bit is set either way, also for an explicit
                    // null.
                    automixPlaylistVideoRenderer = (AutomixPlaylistVideoRenderer) input.decodeNullableSerializableElement(descriptor, 0, AutomixPlaylistVideoRenderer.Companion.serializer(), automixPlaylistVideoRenderer);
                    seen |= 1;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(descriptor);
        // Example: an empty object gives seen 0 and a null renderer, while a key holding null
        // gives seen 1 and a null renderer, so the constructor can tell a missing key from a null
        // one.
        return new AutomixContent(seen, automixPlaylistVideoRenderer);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Order and nullability must match the descriptor's elements, since the descriptor takes
        // its element descriptors from this list.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(AutomixPlaylistVideoRenderer.Companion.serializer())};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
