/*
 * Reads and writes a thumbnail renderer whose one nullable slot, thumbnail, holds a ThumbnailList
 * handled by ThumbnailListSerializer. Decoding loops until DECODE_DONE, sets bit 1 when the slot
 * is read and hands the mask to the model constructor. Encoding always writes the slot. All calls
 * share one static descriptor.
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
 * Serializer for MusicThumbnailRenderer. Element indexes: thumbnail (0). Every element is nullable; the bits of the
 * elements read go to the model constructor, which checks the required ones.
 */
public final class MusicThumbnailRendererSerializer implements GeneratedSerializer<MusicThumbnailRenderer> {
    /**
     * Declared before the static block because the descriptor constructor takes INSTANCE, and Java
     * runs static initializers in textual order.
     */
    public static final MusicThumbnailRendererSerializer INSTANCE = new MusicThumbnailRendererSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The count 1 must match the single addElement below.
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.example.innertube.models.ThumbnailRenderer.MusicThumbnailRenderer", INSTANCE, 1);
        desc.addElement("thumbnail", false);
        descriptor = desc;
    }

    @Override
    public final void serialize(Encoder encoder, MusicThumbnailRenderer model) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(model, "value");
        CompositeEncoder output = encoder.beginStructure(descriptor);
        // ThumbnailListSerializer.INSTANCE is named directly here, in deserialize and in
        // childSerializers, so all three must change together.
        output.encodeNullableSerializableElement(descriptor, 0, ThumbnailListSerializer.INSTANCE, model.thumbnail);
        output.endStructure(descriptor);
    }

    @Override
    public final MusicThumbnailRenderer deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        CompositeDecoder input = decoder.beginStructure(descriptor);
        ThumbnailList thumbnail = null;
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
                    thumbnail = (ThumbnailList) input.decodeNullableSerializableElement(descriptor, 0, ThumbnailListSerializer.INSTANCE, thumbnail);
                    // Example: {"thumbnail": null} gives seen 1 and a null thumbnail, while {}
                    // gives seen 0; only the mask tells them apart.
                    seen |= 1;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        // Closes the structure after DECODE_DONE so the parent decoder resumes after this object.
        input.endStructure(descriptor);
        return new MusicThumbnailRenderer(seen, thumbnail);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Same serializer as index 0, made nullable to match the slot.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(ThumbnailListSerializer.INSTANCE)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
