package innertube.models;

/**
 * Serializer with one element, navigationEndpoint, at index 0.
 */
public final class ButtonRendererSerializer implements ca.e0_2 {
   public static final ButtonRendererSerializer INSTANCE = new ButtonRendererSerializer();
   public static final ca.e1_2 descriptor;

   static {
      // INSTANCE is declared above this block, so it is already set when passed here. The 1 equals
      // the single k call.
      ca.e1_2 builder = new ca.e1_2("com.example.innertube.models.ButtonRenderer", INSTANCE, 1);
      builder.k("navigationEndpoint", false);
      descriptor = builder;
   }

   @Override
   public final void a(ba.d encoder, Object value) {
      ButtonRenderer renderer = (ButtonRenderer) value;
      d8.d0_2.s(encoder, "encoder");
      d8.d0_2.s(renderer, "value");
      ca.e1_2 desc = descriptor;
      ba.b output = encoder.b(desc);
      output.g(desc, 0, NavigationEndpointSerializer.INSTANCE, renderer.navigationEndpoint);
      output.a(desc);
   }

   @Override
   public final Object b(ba.c_2 decoder) {
      d8.d0_2.s(decoder, "decoder");
      ca.e1_2 desc = descriptor;
      ba.a_2 input = decoder.b(desc);
      input.m();
      boolean reading = true;
      NavigationEndpoint navigationEndpoint = null;
      // One bit per element that has been read
      int seen = 0;

      while (reading) {
         // Index -1 ends reading. Any other index but 0 throws z9.m_2.
         int index = input.x(desc);
         if (index != -1) {
            if (index != 0) {
               throw new z9.m_2(index);
            }

            navigationEndpoint = (NavigationEndpoint) input.q(desc, 0, NavigationEndpointSerializer.INSTANCE, navigationEndpoint);
            seen |= 1;
         } else {
            reading = false;
         }
      }

      input.a(desc);
      // seen is 1 when navigationEndpoint was present, otherwise 0.
      return new ButtonRenderer(seen, navigationEndpoint);
   }

   @Override
   public final void c() {
   }

   @Override
   public final z9.b[] d() {
      return new z9.b[]{com.bumptech.glide.e_2.N(NavigationEndpointSerializer.INSTANCE)};
   }

   @Override
   public final aa.g_2 e() {
      return descriptor;
   }
}
