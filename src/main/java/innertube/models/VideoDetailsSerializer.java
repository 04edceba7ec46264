/*
 * Converts VideoDetails to and from a structure with a single string element, videoId. serialize
 * writes it through the built-in string serializer even when null. deserialize reads element
 * indices until the decoder signals the end, tracks in a one-bit mask whether videoId appeared,
 * and builds VideoDetails from the value and that mask.
 */
package innertube.models;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlin.jvm.internal.Intrinsics;

public final class VideoDetailsSerializer implements GeneratedSerializer {
    public static final VideoDetailsSerializer INSTANCE = new VideoDetailsSerializer();

    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.lorretro.innertube.models.PlayerResponse.VideoDetails", INSTANCE, 1);
        // videoId is index 0 and is marked not optional; the descriptor's count of 1 must match.
        pluginDescriptor.addElement("videoId", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        VideoDetails videoDetails = (VideoDetails) value;
        Intrinsics.checkNotNull(encoder, "encoder");
        Intrinsics.checkNotNull(videoDetails, "value");
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        output.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, videoDetails.videoId);
        output.endStructure(desc);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNull(decoder, "decoder");
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // The returned flag is dropped, so decoding always runs through the index loop.
        input.decodeSequentially();
        String videoId = null;

        int reading = 1;
        int seen = 0;

        while (reading != 0) {
            int index = input.decodeElementIndex(desc);
            if (index != CompositeDecoder.DECODE_DONE) {
                if (index != 0) {
                    // Only index 0 exists, so any index other than DECODE_DONE throws.
                    throw new UnknownFieldException(index);
                }

                videoId = (String) input.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, videoId);

                // The bit is set even when the decoded value is null. If videoId never appears,
                // seen stays 0 and videoId stays null.
                seen |= 1;
            } else {
                reading = 0;
            }
        }

        input.endStructure(desc);
        return new VideoDetails(seen, videoId);
    }
    public final void initialize() {
    }

    @Override
    public final KSerializer[] childSerializers() {
        // A single nullable string entry, matching the element's encode and decode calls.
        return new KSerializer[]{kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
