/*
 * Reads and writes BrowseEndpointContextMusicConfig, a one-field object whose pageType is a
 * string. Encoding writes pageType through StringSerializer inside one structure. Decoding reads
 * keys until the decoder reports done, records in one bit whether the key arrived and builds the
 * model from the value and that bit. BrowseEndpointContextSupportedConfigsSerializer uses this
 * serializer for its only element.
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
 * Serializer for BrowseEndpointContextMusicConfig. Element indexes: pageType (0). Every element is nullable; the bits of the
 * elements read go to the model constructor, which checks the required ones.
 */
public final class BrowseEndpointContextMusicConfigSerializer implements GeneratedSerializer<BrowseEndpointContextMusicConfig> {
    /**
     * Must stay above the static block: the descriptor built there receives this instance, and
     * static fields initialise in textual order.
     */
    public static final BrowseEndpointContextMusicConfigSerializer INSTANCE = new BrowseEndpointContextMusicConfigSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.example.innertube.models.BrowseEndpoint.BrowseEndpointContextSupportedConfigs.BrowseEndpointContextMusicConfig", INSTANCE, 1);
        // The name given here is the JSON key; renaming the Kotlin property does not change what
        // is read or written.
        desc.addElement("pageType", false);
        descriptor = desc;
    }

    @Override
    public final void serialize(Encoder encoder, BrowseEndpointContextMusicConfig model) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(model, "value");
        CompositeEncoder output = encoder.beginStructure(descriptor);
        // A null pageType is still handed to the encoder as a nullable element rather than skipped
        // here.
        output.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, model.pageType);
        output.endStructure(descriptor);
    }

    @Override
    public final BrowseEndpointContextMusicConfig deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        CompositeDecoder input = decoder.beginStructure(descriptor);
        String pageType = null;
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
                    // The decoded value is cast from Object; a JSON null gives null and still sets
                    // bit 1.
                    pageType = (String) input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, pageType);
                    seen |= 1;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(descriptor);
        // Example: an object holding a pageType string gives seen 1, and an empty object gives
        // seen 0, which the constructor receives unchanged.
        return new BrowseEndpointContextMusicConfig(seen, pageType);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // getNullable wraps StringSerializer so the child serializer accepts null, matching the
        // nullable element.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
