package innertube.models;

import app.schema.UnknownFieldException;
import app.schema.WritingAdapter;
import descriptors.ColumnDefinition;
import encoding.Decoder;
import encoding.Encoder;
import encoding.StructureDecoder;
import encoding.StructureEncoder;
import generated.GeneratedAdapter;
import generated.GeneratedDescriptor;
import generated.StringAdapter;
import runtime.Intrinsics;

/**
 * Adapter for the video details object, which has the single element videoId.
 */
public final class VideoDetailsSerializer implements GeneratedAdapter {
    public static final VideoDetailsSerializer INSTANCE = new VideoDetailsSerializer();

    public static final GeneratedDescriptor descriptor;

    static {
        // The count 1 must stay equal to the number of addElement calls.
        GeneratedDescriptor pluginDescriptor = new GeneratedDescriptor("com.lorretro.innertube.models.PlayerResponse.VideoDetails", INSTANCE, 1);
        pluginDescriptor.addElement("videoId", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        VideoDetails videoDetails = (VideoDetails) value;
        Intrinsics.checkNotNull(encoder, "encoder");
        Intrinsics.checkNotNull(videoDetails, "value");
        GeneratedDescriptor desc = descriptor;
        StructureEncoder output = encoder.beginStructure(desc);
        // videoId may be null and is written through the nullable element path at index 0.
        output.encodeNullableElement(desc, 0, StringAdapter.INSTANCE, videoDetails.videoId);
        output.endStructure(desc);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNull(decoder, "decoder");
        GeneratedDescriptor desc = descriptor;
        StructureDecoder input = decoder.beginStructure(desc);
        input.decodeSequentially();
        String videoId = null;

        int reading = 1;
        int seen = 0;

        while (reading != 0) {
            // Indices are read until -1. Anything but 0 throws UnknownFieldException.
            int index = input.decodeElementIndex(desc);
            if (index != -1) {
                if (index != 0) {
                    throw new UnknownFieldException(index);
                }

                videoId = (String) input.decodeNullableElement(desc, 0, StringAdapter.INSTANCE, videoId);

                // Bit 0 marks videoId as seen, even when its decoded value was null. VideoDetails
                // receives this mask.
                seen |= 1;
            } else {
                reading = 0;
            }
        }

        input.endStructure(desc);
        return new VideoDetails(seen, videoId);
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final WritingAdapter[] childSerializers() {
        return new WritingAdapter[]{com.bumptech.glide.e_2.N(StringAdapter.INSTANCE)};
    }

    @Override
    public final ColumnDefinition getDescriptor() {
        return descriptor;
    }
}
