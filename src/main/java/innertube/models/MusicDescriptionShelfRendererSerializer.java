package innertube.models;

/**
 * Stateless serializer for MusicDescriptionShelfRenderer. The shared INSTANCE and descriptor are
 * built once, in the static block.
 */
public final class MusicDescriptionShelfRendererSerializer implements ca.e0_2 {
    public static final MusicDescriptionShelfRendererSerializer INSTANCE;
    public static final ca.e1_2 descriptor;
    
    static {
        INSTANCE = new MusicDescriptionShelfRendererSerializer();
        // The descriptor declares exactly one element, so 0 is the only element index the decoder
        // accepts.
        final ca.e1_2 serialDescriptor = new ca.e1_2("com.lorretro.innertube.models.SectionListRenderer.Content.MusicDescriptionShelfRenderer", MusicDescriptionShelfRendererSerializer.INSTANCE, 1);
        serialDescriptor.k("description", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final void a(final ba.d encoder, final Object o) {
        final MusicDescriptionShelfRenderer musicDescriptionShelfRenderer = (MusicDescriptionShelfRenderer)o;
        d8.d0_2.s(encoder, "encoder");
        d8.d0_2.s(musicDescriptionShelfRenderer, "value");
        final ca.e1_2 descriptor = MusicDescriptionShelfRendererSerializer.descriptor;
        final ba.b output = encoder.b(descriptor);
        // description is written as element 0 even when it is null. The decoder maps index 0 back
        // to the same field.
        output.g(descriptor, 0, TextContentSerializer.INSTANCE, musicDescriptionShelfRenderer.description);
        output.a(descriptor);
    }
    
    @Override
    public final Object b(final ba.c_2 decoder) {
        d8.d0_2.s(decoder, "decoder");
        final ca.e1_2 descriptor = MusicDescriptionShelfRendererSerializer.descriptor;
        final ba.a_2 input = decoder.b(descriptor);
        input.m();
        int reading = 1;
        TextContent description = null;
        int seenFields = 0;
        while (reading != 0) {
            // Index -1 ends the loop. Any index other than 0 throws, so unknown elements are not
            // skipped.
            final int index = input.x(descriptor);
            if (index != -1) {
                if (index != 0) {
                    throw new z9.m_2(index);
                }
                description = (TextContent)input.q(descriptor, 0, TextContentSerializer.INSTANCE, description);
                // Bit 0 is set only when element 0 was read. seenFields goes to the constructor
                // unchanged.
                seenFields |= 0x1;
            }
            else {
                reading = 0;
            }
        }
        input.a(descriptor);
        return new MusicDescriptionShelfRenderer(seenFields, description);
    }
    
    @Override
    public final void c() {
    }
    
    @Override
    public final z9.b[] d() {
        return new z9.b[] { com.bumptech.glide.e_2.N(TextContentSerializer.INSTANCE) };
    }
    
    @Override
    public final aa.g_2 e() {
        return MusicDescriptionShelfRendererSerializer.descriptor;
    }
}
