package innertube.models;

/**
 * Serializer with one element, tabbedRenderer, at index 0.
 */
public final class SingleColumnMusicWatchNextResultsRendererSerializer implements ca.e0_2 {
   public static final SingleColumnMusicWatchNextResultsRendererSerializer INSTANCE = new SingleColumnMusicWatchNextResultsRendererSerializer();
   public static final ca.e1_2 descriptor;

   static {
      // INSTANCE is declared above, so it is already non-null when passed here. The 1 equals the
      // single k call.
      ca.e1_2 builder = new ca.e1_2("com.example.innertube.models.NextResponse.Contents.SingleColumnMusicWatchNextResultsRenderer", INSTANCE, 1);
      builder.k("tabbedRenderer", false);
      descriptor = builder;
   }

   @Override
   public final void a(ba.d encoder, Object value) {
      SingleColumnMusicWatchNextResultsRenderer renderer = (SingleColumnMusicWatchNextResultsRenderer) value;
      d8.d0_2.s(encoder, "encoder");
      d8.d0_2.s(renderer, "value");
      ca.e1_2 desc = descriptor;
      ba.b output = encoder.b(desc);
      output.g(desc, 0, TabbedRendererSerializer.INSTANCE, renderer.tabbedRenderer);
      output.a(desc);
   }

   @Override
   public final Object b(ba.c_2 decoder) {
      d8.d0_2.s(decoder, "decoder");
      ca.e1_2 desc = descriptor;
      ba.a_2 input = decoder.b(desc);
      input.m();
      boolean reading = true;
      TabbedRenderer tabbedRenderer = null;
      // One bit per element that has been read
      int seen = 0;

      while (reading) {
         // -1 ends the loop. Any index other than 0 throws z9.m_2. A repeated 0 passes the
         // previous value back into q.
         int index = input.x(desc);
         if (index != -1) {
            if (index != 0) {
               throw new z9.m_2(index);
            }

            tabbedRenderer = (TabbedRenderer) input.q(desc, 0, TabbedRendererSerializer.INSTANCE, tabbedRenderer);
            seen |= 1;
         } else {
            reading = false;
         }
      }

      input.a(desc);
      // seen is 1 if tabbedRenderer was read, otherwise 0.
      return new SingleColumnMusicWatchNextResultsRenderer(seen, tabbedRenderer);
   }

   @Override
   public final void c() {
   }

   @Override
   public final z9.b[] d() {
      return new z9.b[]{com.bumptech.glide.e_2.N(TabbedRendererSerializer.INSTANCE)};
   }

   @Override
   public final aa.g_2 e() {
      return descriptor;
   }
}
