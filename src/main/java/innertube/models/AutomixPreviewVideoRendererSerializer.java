package innertube.models;

/**
 * Serializer with one element, content, at index 0.
 */
public final class AutomixPreviewVideoRendererSerializer implements ca.e0_2 {
   public static final AutomixPreviewVideoRendererSerializer INSTANCE = new AutomixPreviewVideoRendererSerializer();
   public static final ca.e1_2 descriptor;

   static {
      // INSTANCE is declared above this block, so it is set before being passed in. The 1 matches
      // the one k call.
      ca.e1_2 builder = new ca.e1_2("com.example.innertube.models.NextResponse.MusicQueueRenderer.Content.PlaylistPanelRenderer.Content.AutomixPreviewVideoRenderer", INSTANCE, 1);
      builder.k("content", false);
      descriptor = builder;
   }

   @Override
   public final void a(ba.d encoder, Object value) {
      AutomixPreviewVideoRenderer renderer = (AutomixPreviewVideoRenderer) value;
      d8.d0_2.s(encoder, "encoder");
      d8.d0_2.s(renderer, "value");
      ca.e1_2 desc = descriptor;
      ba.b output = encoder.b(desc);
      output.g(desc, 0, AutomixContentSerializer.INSTANCE, renderer.content);
      output.a(desc);
   }

   @Override
   public final Object b(ba.c_2 decoder) {
      d8.d0_2.s(decoder, "decoder");
      ca.e1_2 desc = descriptor;
      ba.a_2 input = decoder.b(desc);
      input.m();
      boolean reading = true;
      AutomixContent content = null;
      // One bit per element that has been read
      int seen = 0;

      while (reading) {
         // -1 stops reading. Any index but 0 throws z9.m_2. A repeat of index 0 hands the prior
         // value to q.
         int index = input.x(desc);
         if (index != -1) {
            if (index != 0) {
               throw new z9.m_2(index);
            }

            content = (AutomixContent) input.q(desc, 0, AutomixContentSerializer.INSTANCE, content);
            seen |= 1;
         } else {
            reading = false;
         }
      }

      input.a(desc);
      // seen is 1 only when content was read.
      return new AutomixPreviewVideoRenderer(seen, content);
   }

   @Override
   public final void c() {
   }

   @Override
   public final z9.b[] d() {
      return new z9.b[]{com.bumptech.glide.e_2.N(AutomixContentSerializer.INSTANCE)};
   }

   @Override
   public final aa.g_2 e() {
      return descriptor;
   }
}
