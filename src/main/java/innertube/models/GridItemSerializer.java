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
import runtime.Intrinsics;

public final class GridItemSerializer implements GeneratedAdapter {
    public static final GridItemSerializer INSTANCE = new GridItemSerializer();

    public static final GeneratedDescriptor descriptor;

    static {
        GeneratedDescriptor pluginDescriptor = new GeneratedDescriptor("com.lorretro.innertube.models.GridRenderer.Item", INSTANCE, 1);
        pluginDescriptor.addElement("musicTwoRowItemRenderer", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        GridItem gridItem = (GridItem) value;
        Intrinsics.checkNotNull(encoder, "encoder");
        Intrinsics.checkNotNull(gridItem, "value");
        GeneratedDescriptor desc = descriptor;
        StructureEncoder output = encoder.beginStructure(desc);
        output.encodeNullableElement(desc, 0, MusicTwoRowItemRendererSerializer.INSTANCE, gridItem.musicTwoRowItemRenderer);
        output.endStructure(desc);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNull(decoder, "decoder");
        GeneratedDescriptor desc = descriptor;
        StructureDecoder input = decoder.beginStructure(desc);
        input.decodeSequentially();
        MusicTwoRowItemRenderer musicTwoRowItemRenderer = null;

        int reading = 1;
        int seen = 0;

        while (reading != 0) {
            int index = input.decodeElementIndex(desc);
            if (index != -1) {
                if (index != 0) {
                    throw new UnknownFieldException(index);
                }

                musicTwoRowItemRenderer = (MusicTwoRowItemRenderer) input.decodeNullableElement(desc, 0, MusicTwoRowItemRendererSerializer.INSTANCE, musicTwoRowItemRenderer);

                seen |= 1;
            } else {
                reading = 0;
            }
        }

        input.endStructure(desc);
        return new GridItem(seen, musicTwoRowItemRenderer);
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final WritingAdapter[] childSerializers() {
        return new WritingAdapter[]{com.bumptech.glide.e_2.N(MusicTwoRowItemRendererSerializer.INSTANCE)};
    }

    @Override
    public final ColumnDefinition getDescriptor() {
        return descriptor;
    }
}
