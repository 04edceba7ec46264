package innertube.models;

/**
 * Serializer for NextResponseContents, a one-element structure holding the watch-next results
 * renderer.
 */
public final class NextResponseContentsSerializer implements ca.e0_2 {
    public static final NextResponseContentsSerializer INSTANCE;
    public static final ca.e1_2 descriptor;
    
    static {
        INSTANCE = new NextResponseContentsSerializer();
        // The single element sits at index 0 under the name
        // singleColumnMusicWatchNextResultsRenderer.
        final ca.e1_2 serialDescriptor = new ca.e1_2("com.lorretro.innertube.models.NextResponse.Contents", NextResponseContentsSerializer.INSTANCE, 1);
        serialDescriptor.k("singleColumnMusicWatchNextResultsRenderer", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final void a(final ba.d encoder, final Object o) {
        final NextResponseContents nextResponseContents = (NextResponseContents)o;
        d8.d0_2.s(encoder, "encoder");
        d8.d0_2.s(nextResponseContents, "value");
        final ca.e1_2 descriptor = NextResponseContentsSerializer.descriptor;
        final ba.b output = encoder.b(descriptor);
        // The renderer is written as element 0 whether or not it is null.
        output.g(descriptor, 0, SingleColumnMusicWatchNextResultsRendererSerializer.INSTANCE, nextResponseContents.singleColumnMusicWatchNextResultsRenderer);
        output.a(descriptor);
    }
    
    @Override
    public final Object b(final ba.c_2 decoder) {
        d8.d0_2.s(decoder, "decoder");
        final ca.e1_2 descriptor = NextResponseContentsSerializer.descriptor;
        final ba.a_2 input = decoder.b(descriptor);
        input.m();
        int reading = 1;
        SingleColumnMusicWatchNextResultsRenderer singleColumnMusicWatchNextResultsRenderer = null;
        int seenFields = 0;
        while (reading != 0) {
            // Index -1 ends the loop. Any index other than 0 throws instead of being skipped.
            final int index = input.x(descriptor);
            if (index != -1) {
                if (index != 0) {
                    throw new z9.m_2(index);
                }
                // The previously decoded value is passed back in, so a repeated element 0 receives
                // the earlier result.
                singleColumnMusicWatchNextResultsRenderer = (SingleColumnMusicWatchNextResultsRenderer)input.q(descriptor, 0, SingleColumnMusicWatchNextResultsRendererSerializer.INSTANCE, singleColumnMusicWatchNextResultsRenderer);
                // Bit 0 is set only when element 0 was actually read. seenFields is passed to the
                // constructor unchanged.
                seenFields |= 0x1;
            }
            else {
                reading = 0;
            }
        }
        input.a(descriptor);
        return new NextResponseContents(seenFields, singleColumnMusicWatchNextResultsRenderer);
    }
    
    @Override
    public final void c() {
    }
    
    @Override
    public final z9.b[] d() {
        return new z9.b[] { com.bumptech.glide.e_2.N(SingleColumnMusicWatchNextResultsRendererSerializer.INSTANCE) };
    }
    
    @Override
    public final aa.g_2 e() {
        return NextResponseContentsSerializer.descriptor;
    }
}
