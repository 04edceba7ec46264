/*
 * Serializes BrowseEndpointContextSupportedConfigs, which wraps one nested
 * BrowseEndpointContextMusicConfig. Both directions open one structure for this object and
 * delegate the nested object to BrowseEndpointContextMusicConfigSerializer.INSTANCE, which opens
 * its own structure inside. Decoding collects in a bit set which element arrived and leaves the
 * required-field decision to the model constructor.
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
 * Serializer for BrowseEndpointContextSupportedConfigs. Element indexes: browseEndpointContextMusicConfig (0). Every element is nullable; the bits of the
 * elements read go to the model constructor, which checks the required ones.
 */
public final class BrowseEndpointContextSupportedConfigsSerializer implements GeneratedSerializer<BrowseEndpointContextSupportedConfigs> {
    /**
     * Created before the static block runs, so the descriptor there receives a non-null
     * serializer; moving this line below the block would break that.
     */
    public static final BrowseEndpointContextSupportedConfigsSerializer INSTANCE = new BrowseEndpointContextSupportedConfigsSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.example.innertube.models.BrowseEndpoint.BrowseEndpointContextSupportedConfigs", INSTANCE, 1);
        // This string is the JSON key matched while decoding and written while encoding.
        desc.addElement("browseEndpointContextMusicConfig", false);
        descriptor = desc;
    }

    @Override
    public final void serialize(Encoder encoder, BrowseEndpointContextSupportedConfigs model) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(model, "value");
        CompositeEncoder output = encoder.beginStructure(descriptor);
        // A null config is written as a null element; the nested serializer runs only for a
        // non-null value.
        output.encodeNullableSerializableElement(descriptor, 0, BrowseEndpointContextMusicConfigSerializer.INSTANCE, model.browseEndpointContextMusicConfig);
        output.endStructure(descriptor);
    }

    @Override
    public final BrowseEndpointContextSupportedConfigs deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        CompositeDecoder input = decoder.beginStructure(descriptor);
        BrowseEndpointContextMusicConfig browseEndpointContextMusicConfig = null;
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
                    // A JSON object here runs the nested deserializer, which opens and closes its
                    // own structure before control returns to this loop.
                    browseEndpointContextMusicConfig = (BrowseEndpointContextMusicConfig) input.decodeNullableSerializableElement(descriptor, 0, BrowseEndpointContextMusicConfigSerializer.INSTANCE, browseEndpointContextMusicConfig);
                    seen |= 1;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(descriptor);
        // Example: a nested object holding pageType gives seen 1 here and seen 1 inside the nested
        // model; an empty object gives seen 0 here and no nested decode at all.
        return new BrowseEndpointContextSupportedConfigs(seen, browseEndpointContextMusicConfig);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // One nullable child serializer, at index 0 like the element it describes.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(BrowseEndpointContextMusicConfigSerializer.INSTANCE)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
