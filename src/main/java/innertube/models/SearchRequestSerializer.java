/*
 * Turns a SearchRequest into encoder calls and back. serialize writes params, then query, by
 * element index. deserialize reads elements in whatever order the decoder reports them and records
 * each one in a bit mask. It then hands the values and the mask to the model's bit-mask
 * constructor. Both paths and childSerializers use the one descriptor built when the class loads.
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
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer for SearchRequest. Element indexes: params (0), query (1). Every element is nullable; the bits of the
 * elements read go to the model constructor, which checks the required ones.
 */
public final class SearchRequestSerializer implements GeneratedSerializer<SearchRequest> {
    /**
     * Assigned before the static block below runs, because Java runs static initializers in text
     * order; the descriptor constructor receives this instance, so it must not still be null.
     */
    public static final SearchRequestSerializer INSTANCE = new SearchRequestSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.example.innertube.models.NavigationEndpoint.Endpoint.Search", INSTANCE, 2);
        desc.addElement("params", false);
        desc.addElement("query", false);
        descriptor = desc;
    }

    @Override
    public final void serialize(Encoder encoder, SearchRequest model) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(model, "value");
        CompositeEncoder output = encoder.beginStructure(descriptor);
        // The model's fields are passed as they are, null included, and the string serializer only
        // ever sees non-null values.
        output.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, model.params);
        output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, model.query);
        output.endStructure(descriptor);
    }

    @Override
    public final SearchRequest deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        CompositeDecoder input = decoder.beginStructure(descriptor);
        String params = null;
        String query = null;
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
                    // The current value goes in as the previous value, so a key that appears twice
                    // is decoded again and the later one ends up in params.
                    params = (String) input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, params);
                    seen |= 1;
                    break;
                case 1:
                    query = (String) input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, query);
                    seen |= 2;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(descriptor);
        // Example: input holding only query gives seen 2 (binary 10) and leaves params null; the
        // constructor decides whether the missing bit 0 is an error.
        return new SearchRequest(seen, params, query);
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
