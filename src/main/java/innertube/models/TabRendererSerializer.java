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
 * Adapter for a tab renderer with three nullable elements. The element index order is content 0,
 * title 1, tabIdentifier 2.
 */
public final class TabRendererSerializer implements GeneratedAdapter {
    public static final TabRendererSerializer INSTANCE = new TabRendererSerializer();

    public static final GeneratedDescriptor descriptor;

    static {
        // The count 3 must match the addElement calls. serialize, deserialize and childSerializers
        // all depend on this index order.
        GeneratedDescriptor pluginDescriptor = new GeneratedDescriptor("com.lorretro.innertube.models.Tabs.Tab.TabRenderer", INSTANCE, 3);
        pluginDescriptor.addElement("content", false);
        pluginDescriptor.addElement("title", false);
        pluginDescriptor.addElement("tabIdentifier", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        TabRenderer tabRenderer = (TabRenderer) value;
        Intrinsics.checkNotNull(encoder, "encoder");
        Intrinsics.checkNotNull(tabRenderer, "value");
        GeneratedDescriptor desc = descriptor;
        StructureEncoder output = encoder.beginStructure(desc);
        output.encodeNullableElement(desc, 0, TabContentSerializer.INSTANCE, tabRenderer.content);
        // One StringAdapter instance is reused for both string elements.
        StringAdapter stringSerializer = StringAdapter.INSTANCE;
        output.encodeNullableElement(desc, 1, stringSerializer, tabRenderer.title);
        output.encodeNullableElement(desc, 2, stringSerializer, tabRenderer.tabIdentifier);
        output.endStructure(desc);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNull(decoder, "decoder");
        GeneratedDescriptor desc = descriptor;
        StructureDecoder input = decoder.beginStructure(desc);
        input.decodeSequentially();
        TabContent content = null;
        String title = null;
        String tabIdentifier = null;

        int reading = 1;
        int seen = 0;

        while (reading != 0) {
            // Indices outside 0 to 2 throw UnknownFieldException. An index that repeats overwrites
            // the earlier value, and its seen bit stays set.
            int index = input.decodeElementIndex(desc);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            throw new UnknownFieldException(index);
                        }

                        tabIdentifier = (String) input.decodeNullableElement(desc, 2, StringAdapter.INSTANCE, tabIdentifier);

                        // Each element sets the bit for its index: content 1, title 2,
                        // tabIdentifier 4. All three present gives a mask of 7.
                        seen |= 1 << 2;
                    } else {
                        title = (String) input.decodeNullableElement(desc, 1, StringAdapter.INSTANCE, title);

                        seen |= 2;
                    }
                } else {
                    content = (TabContent) input.decodeNullableElement(desc, 0, TabContentSerializer.INSTANCE, content);

                    seen |= 1;
                }
            } else {
                reading = 0;
            }
        }

        input.endStructure(desc);
        return new TabRenderer(seen, content, title, tabIdentifier);
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final WritingAdapter[] childSerializers() {
        // Entries must follow the element index order of the descriptor.
        return new WritingAdapter[]{
                com.bumptech.glide.e_2.N(TabContentSerializer.INSTANCE),
                com.bumptech.glide.e_2.N(StringAdapter.INSTANCE),
                com.bumptech.glide.e_2.N(StringAdapter.INSTANCE)
        };
    }

    @Override
    public final ColumnDefinition getDescriptor() {
        return descriptor;
    }
}
