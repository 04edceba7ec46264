/*
 * Writes and reads a ThumbnailList as a structure with one element, thumbnails, using the list
 * serializer in ThumbnailList.CHILD_SERIALIZERS. Reading loops over the element indexes the
 * decoder reports and notes in a bit mask whether the element came. It then passes the list and
 * the mask to the model's constructor, which throws when the mask lacks bit 0.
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
 * Serializer for ThumbnailList. Element indexes: thumbnails (0). Every element is nullable; the bits of the
 * elements read go to the model constructor, which checks the required ones.
 */
public final class ThumbnailListSerializer implements GeneratedSerializer<ThumbnailList> {
    /**
     * Created before the static block, which hands it to the descriptor; Java runs static
     * initializers in text order.
     */
    public static final ThumbnailListSerializer INSTANCE = new ThumbnailListSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.example.innertube.models.ThumbnailRenderer.MusicThumbnailRenderer.Thumbnail", INSTANCE, 1);
        desc.addElement("thumbnails", false);
        descriptor = desc;
    }

    @Override
    public final void serialize(Encoder encoder, ThumbnailList model) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(model, "value");
        CompositeEncoder output = encoder.beginStructure(descriptor);
        // The list is passed as it is, null included, with the same serializer that deserialize
        // uses.
        output.encodeNullableSerializableElement(descriptor, 0, ThumbnailList.CHILD_SERIALIZERS[0], model.thumbnails);
        output.endStructure(descriptor);
    }

    @Override
    public final ThumbnailList deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        CompositeDecoder input = decoder.beginStructure(descriptor);
        List thumbnails = null;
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
                    thumbnails = (List) input.decodeNullableSerializableElement(descriptor, 0, ThumbnailList.CHILD_SERIALIZERS[0], thumbnails);
                    seen |= 1;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(descriptor);
        // Example: in JSON, {} leaves seen 0 and the constructor throws, while {"thumbnails":null}
        // gives seen 1 and a holder whose list is null.
        return new ThumbnailList(seen, thumbnails);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The nullable wrapper matches the nullable encode and decode calls, so the element is
        // reported as nullable.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(ThumbnailList.CHILD_SERIALIZERS[0])};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
