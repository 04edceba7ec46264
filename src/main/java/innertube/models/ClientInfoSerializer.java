/*
 * Converts ClientInfo, the client part of a request context, to and from a seven-element
 * structure. serialize writes all seven fields in index order. deserialize takes keys in whatever
 * order the decoder reports, stores each in its local and sets bit 1 << index for it. It then
 * passes the bit set and the values to ClientInfo's constructor. Six elements are strings;
 * androidSdkVersion is a nullable Int, held as a boxed Integer.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer for ClientInfo. Element indexes: clientName (0), clientVersion (1), platform (2), hl (3), visitorData (4), androidSdkVersion (5), userAgent (6). Every element is nullable; the bits of the
 * elements read go to the model constructor, which checks the required ones.
 */
public final class ClientInfoSerializer implements GeneratedSerializer<ClientInfo> {
    /**
     * Initialised before the static block, which hands this instance to the descriptor; the
     * textual order of the two is what keeps it non-null there.
     */
    public static final ClientInfoSerializer INSTANCE = new ClientInfoSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.example.innertube.models.Context.Client", INSTANCE, 7);
        // clientName, clientVersion and platform are registered as not optional, while hl,
        // visitorData, androidSdkVersion and userAgent below are optional; the names are the JSON
        // keys, and nullability comes from childSerializers.
        desc.addElement("clientName", false);
        desc.addElement("clientVersion", false);
        desc.addElement("platform", false);
        desc.addElement("hl", true);
        desc.addElement("visitorData", true);
        desc.addElement("androidSdkVersion", true);
        desc.addElement("userAgent", true);
        descriptor = desc;
    }

    @Override
    public final void serialize(Encoder encoder, ClientInfo model) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(model, "value");
        CompositeEncoder output = encoder.beginStructure(descriptor);
        // Every element is written each time, optional ones and nulls included; no per-element
        // default check runs here, so an encodeDefaults setting does not decide what is written.
        output.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, model.clientName);
        output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, model.clientVersion);
        output.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, model.platform);
        output.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, model.hl);
        output.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, model.visitorData);
        // A null androidSdkVersion is written as a null element, never as 0.
        output.encodeNullableSerializableElement(descriptor, 5, IntSerializer.INSTANCE, model.androidSdkVersion);
        output.encodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, model.userAgent);
        output.endStructure(descriptor);
    }

    @Override
    public final ClientInfo deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        CompositeDecoder input = decoder.beginStructure(descriptor);
        String clientName = null;
        String clientVersion = null;
        String platform = null;
        String hl = null;
        String visitorData = null;
        // Boxed, so that a missing key and a JSON null both stay null instead of becoming 0.
        Integer androidSdkVersion = null;
        String userAgent = null;
        // One bit per element that has been read
        int seen = 0;
        while (true) {
            int index = input.decodeElementIndex(descriptor);
            // -1 ends the structure; an index outside the elements throws.
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            // Each case sets bit 1 << index, that is 1, 2, 4, 8, 16, 32 or 64.
            switch (index) {
                case 0:
                    clientName = (String) input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, clientName);
                    seen |= 1;
                    break;
                case 1:
                    clientVersion = (String) input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, clientVersion);
                    seen |= 2;
                    break;
                case 2:
                    platform = (String) input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, platform);
                    seen |= 4;
                    break;
                case 3:
                    hl = (String) input.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, hl);
                    seen |= 8;
                    break;
                case 4:
                    visitorData = (String) input.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, visitorData);
                    seen |= 16;
                    break;
                case 5:
                    androidSdkVersion = (Integer) input.decodeNullableSerializableElement(descriptor, 5, IntSerializer.INSTANCE, androidSdkVersion);
                    seen |= 32;
                    break;
                case 6:
                    userAgent = (String) input.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, userAgent);
                    seen |= 64;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(descriptor);
        // Example: clientName, clientVersion and platform alone give seen 1 + 2 + 4 = 7; adding hl
        // and userAgent gives 7 + 8 + 64 = 79; all seven keys give 127.
        return new ClientInfo(seen, clientName, clientVersion, platform, hl, visitorData, androidSdkVersion, userAgent);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Seven nullable child serializers in element order: strings at 0 to 4, Int at 5, string
        // at 6. The descriptor takes its element descriptors from this list, so the order must
        // match the addElement calls.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
