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

/**
 * Adapter for the tab wrapper, which has one element. The shared INSTANCE is also passed into the
 * descriptor, so it must exist before the static block runs.
 */
public final class WatchNextTabSerializer implements GeneratedAdapter {
    public static final WatchNextTabSerializer INSTANCE = new WatchNextTabSerializer();

    public static final GeneratedDescriptor descriptor;

    static {
        // The element count 1 must match the single addElement call below. The serial name string
        // is fixed here and does not follow the Java class name.
        GeneratedDescriptor pluginDescriptor = new GeneratedDescriptor("com.lorretro.innertube.models.NextResponse.Contents.SingleColumnMusicWatchNextResultsRenderer.TabbedRenderer.WatchNextTabbedResultsRenderer.Tab", INSTANCE, 1);
        pluginDescriptor.addElement("tabRenderer", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        WatchNextTab watchNextTab = (WatchNextTab) value;
        Intrinsics.checkNotNull(encoder, "encoder");
        Intrinsics.checkNotNull(watchNextTab, "value");
        GeneratedDescriptor desc = descriptor;
        StructureEncoder output = encoder.beginStructure(desc);
        output.encodeNullableElement(desc, 0, WatchNextTabRendererSerializer.INSTANCE, watchNextTab.tabRenderer);
        output.endStructure(desc);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNull(decoder, "decoder");
        GeneratedDescriptor desc = descriptor;
        StructureDecoder input = decoder.beginStructure(desc);
        // The result of decodeSequentially is ignored, so decoding always goes through the index
        // loop below.
        input.decodeSequentially();
        WatchNextTabRenderer tabRenderer = null;

        int reading = 1;
        int seen = 0;

        while (reading != 0) {
            // The loop reads element indices until -1. Index 0 is the only accepted value; any
            // other index throws UnknownFieldException.
            int index = input.decodeElementIndex(desc);
            if (index != -1) {
                if (index != 0) {
                    throw new UnknownFieldException(index);
                }

                tabRenderer = (WatchNextTabRenderer) input.decodeNullableElement(desc, 0, WatchNextTabRendererSerializer.INSTANCE, tabRenderer);

                // Bit 0 records that tabRenderer was present, even when its value was null. The
                // mask goes to the WatchNextTab constructor.
                seen |= 1;
            } else {
                reading = 0;
            }
        }

        input.endStructure(desc);
        return new WatchNextTab(seen, tabRenderer);
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final WritingAdapter[] childSerializers() {
        return new WritingAdapter[]{com.bumptech.glide.e_2.N(WatchNextTabRendererSerializer.INSTANCE)};
    }

    @Override
    public final ColumnDefinition getDescriptor() {
        return descriptor;
    }
}
