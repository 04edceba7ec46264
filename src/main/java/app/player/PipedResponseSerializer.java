/*
 * Encodes and decodes PipedResponse as a one-element structure. Its only field, audioStreams, is a
 * list handled by the list serializer kept in PipedResponse.childSerializers. The static block
 * creates the shared instance and its descriptor. deserialize tracks that field with a one-bit
 * mask and leaves the PipedResponse constructor to reject input that lacks it.
 */
package app.player;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PipedResponseSerializer implements GeneratedSerializer {
    public static final PipedResponseSerializer instance;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PipedResponseSerializer pipedResponseSerializer = new PipedResponseSerializer();
        instance = pipedResponseSerializer;
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor(
                "com.example.innertube.requests.player.<anonymous>.PipedResponse", pipedResponseSerializer,
                1);
        desc.addElement("audioStreams", false);
        descriptor = desc;
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object obj) {
        PipedResponse pipedResponse = (PipedResponse) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(pipedResponse, "value");
        PluginGeneratedSerialDescriptor desc = descriptor;
        kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(desc);
        // childSerializers[0] wraps AudioStreamSerializer.instance, so each list element is
        // written through AudioStreamSerializer.
        output.encodeSerializableElement(desc, 0, PipedResponse.childSerializers[0], pipedResponse.audioStreams);
        output.endStructure(desc);
    }

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor desc = descriptor;
        kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(desc);
        kotlinx.serialization.KSerializer[] serializers = PipedResponse.childSerializers;
        // The result of decodeSequentially is ignored, so the field is always read through the
        // index loop.
        input.decodeSequentially();
        boolean reading = true;
        int seen = 0;
        Object obj = null;
        while (reading) {
            int index = input.decodeElementIndex(desc);
            if (index == -1) {
                reading = false;
            } else if (index != 0) {
                // Any index other than 0 or -1 fails here instead of being skipped.
                throw new kotlinx.serialization.UnknownFieldException(index);
            } else {
                obj = input.decodeSerializableElement(desc, 0, serializers[0], obj);
                seen |= 1;
            }
        }
        input.endStructure(desc);
        // Example: an empty structure leaves seen at 0 and obj null, so the constructor throws
        // instead of storing a null list.
        return new PipedResponse(seen, (List) obj);
    }

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        // A fresh array is built on each call, so writing into the returned array leaves the
        // shared childSerializers array unchanged.
        return new kotlinx.serialization.KSerializer[]{PipedResponse.childSerializers[0]};
    }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
