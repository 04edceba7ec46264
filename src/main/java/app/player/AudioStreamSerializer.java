/*
 * Encodes and decodes AudioStream as a two-element structure, with url at index 0 and bitrate at
 * index 1. The static block builds the shared instance and the descriptor that serialize,
 * deserialize and the AudioStream constructor all read. Decoding gathers the fields into locals
 * and a bitmask, in any order, and leaves the missing-field check to the constructor.
 */
package app.player;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.LongSerializer;

import kotlin.jvm.internal.Intrinsics;

public final class AudioStreamSerializer implements GeneratedSerializer {
    public static final AudioStreamSerializer instance;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        AudioStreamSerializer audioStreamSerializer = new AudioStreamSerializer();
        instance = audioStreamSerializer;
        // The count 2 matches the two elements added below, and the false flag on each marks that
        // element as required rather than optional.
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor(
                "com.example.innertube.requests.player.<anonymous>.AudioStream", audioStreamSerializer,
                2);
        // Element order fixes the indices used in serialize, deserialize and childSerializers.
        desc.addElement("url", false);
        desc.addElement("bitrate", false);
        descriptor = desc;
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object obj) {
        AudioStream audioStream = (AudioStream) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(audioStream, "value");
        PluginGeneratedSerialDescriptor desc = descriptor;
        kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(desc);
        output.encodeStringElement(desc, 0, audioStream.url);
        output.encodeLongElement(desc, 1, audioStream.bitrate);
        output.endStructure(desc);
    }

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor desc = descriptor;
        kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(desc);
        // The result of decodeSequentially is ignored, so every field is read through the index
        // loop below.
        input.decodeSequentially();
        String url = null;
        boolean reading = true;
        long bitrate = 0;
        int seen = 0;
        while (reading) {
            // An index of -1 ends the structure. If an index comes twice, the later value
            // overwrites the earlier one.
            int index = input.decodeElementIndex(desc);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                url = input.decodeStringElement(desc, 0);
                seen |= 1;
            } else if (index != 1) {
                // Any index other than 0, 1 or -1 fails here instead of being skipped.
                throw new kotlinx.serialization.UnknownFieldException(index);
            } else {
                bitrate = input.decodeLongElement(desc, 1);
                seen |= 2;
            }
        }
        input.endStructure(desc);
        // Example: input holding only url leaves seen at 1, so the constructor throws instead of
        // building a stream with bitrate 0.
        return new AudioStream(seen, bitrate, url);
    }

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        return new kotlinx.serialization.KSerializer[]{StringSerializer.INSTANCE, LongSerializer.INSTANCE};
    }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
