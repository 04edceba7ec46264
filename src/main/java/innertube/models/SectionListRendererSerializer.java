/*
 * Turns a SectionListRenderer into encoder calls and back. Its two list elements use the entries
 * of SectionListRenderer.serializers, the same ones in serialize, deserialize and
 * childSerializers. That keeps writing, reading and the format's view of the element types in
 * step. deserialize collects a bit per element read and passes the values and bits to the model's
 * bit-mask constructor, which judges what is missing.
 */
package innertube.models;

import java.util.List;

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
 * Serializer for SectionListRenderer. Element indexes: contents (0), continuations (1). Every element is nullable; the bits of the
 * elements read go to the model constructor, which checks the required ones.
 */
public final class SectionListRendererSerializer implements GeneratedSerializer<SectionListRenderer> {
    /**
     * Must be set before the static block, because the descriptor constructor is given this
     * instance and Java runs static initializers in the order they appear.
     */
    public static final SectionListRendererSerializer INSTANCE = new SectionListRendererSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.example.innertube.models.SectionListRenderer", INSTANCE, 2);
        desc.addElement("contents", false);
        desc.addElement("continuations", false);
        descriptor = desc;
    }

    @Override
    public final void serialize(Encoder encoder, SectionListRenderer model) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(model, "value");
        CompositeEncoder output = encoder.beginStructure(descriptor);
        // Both elements are written in index order with their values as they are, null included.
        output.encodeNullableSerializableElement(descriptor, 0, SectionListRenderer.serializers[0], model.contents);
        output.encodeNullableSerializableElement(descriptor, 1, SectionListRenderer.serializers[1], model.continuations);
        output.endStructure(descriptor);
    }

    @Override
    public final SectionListRenderer deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        CompositeDecoder input = decoder.beginStructure(descriptor);
        List contents = null;
        List continuations = null;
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
                    // The cast is unchecked; what the list holds is decided by serializers[0].
                    contents = (List) input.decodeNullableSerializableElement(descriptor, 0, SectionListRenderer.serializers[0], contents);
                    seen |= 1;
                    break;
                case 1:
                    continuations = (List) input.decodeNullableSerializableElement(descriptor, 1, SectionListRenderer.serializers[1], continuations);
                    seen |= 2;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(descriptor);
        // Example: an object with only continuations sets seen to 2 (binary 10) and leaves
        // contents null; a bit is set even when the value read is null.
        return new SectionListRenderer(seen, contents, continuations);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Wrapped as nullable to match the nullable element calls above; without that, the
        // reported child types would not allow null.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(SectionListRenderer.serializers[0]), BuiltinSerializersKt.getNullable(SectionListRenderer.serializers[1])};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
