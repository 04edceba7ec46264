package innertube.models;

import java.util.List;

/**
 * Serializer for MusicResponsiveListItemRenderer. The order of the k calls below fixes element
 * indexes 0 to 3, which a, b and d must all follow.
 */
public final class MusicResponsiveListItemRendererSerializer implements ca.e0_2 {
   public static final MusicResponsiveListItemRendererSerializer INSTANCE = new MusicResponsiveListItemRendererSerializer();
   public static final ca.e1_2 descriptor;

   static {
      // INSTANCE is declared above this block, so it is already set when passed here. The 4 equals
      // the number of k calls that follow.
      ca.e1_2 builder = new ca.e1_2("com.example.innertube.models.MusicResponsiveListItemRenderer", INSTANCE, 4);
      builder.k("fixedColumns", false);
      builder.k("flexColumns", false);
      builder.k("thumbnail", false);
      builder.k("navigationEndpoint", false);
      descriptor = builder;
   }

   @Override
   public final void a(ba.d encoder, Object value) {
      MusicResponsiveListItemRenderer renderer = (MusicResponsiveListItemRenderer) value;
      d8.d0_2.s(encoder, "encoder");
      d8.d0_2.s(renderer, "value");
      ca.e1_2 desc = descriptor;
      ba.b output = encoder.b(desc);
      z9.b[] serializers = MusicResponsiveListItemRenderer.childSerializers;
      output.g(desc, 0, serializers[0], renderer.fixedColumns);
      ((d8.r_2) output).O(desc, 1, serializers[1], renderer.flexColumns);
      output.g(desc, 2, ThumbnailSerializer.INSTANCE, renderer.thumbnail);
      output.g(desc, 3, NavigationEndpointSerializer.INSTANCE, renderer.navigationEndpoint);
      output.a(desc);
   }

   @Override
   public final Object b(ba.c_2 decoder) {
      d8.d0_2.s(decoder, "decoder");
      ca.e1_2 desc = descriptor;
      ba.a_2 input = decoder.b(desc);
      z9.b[] serializers = MusicResponsiveListItemRenderer.childSerializers;
      input.m();
      List fixedColumns = null;
      List flexColumns = null;
      Thumbnail thumbnail = null;
      NavigationEndpoint navigationEndpoint = null;
      // One bit per element that has been read
      int seen = 0;
      boolean reading = true;

      while (reading) {
         // Index -1 ends the loop. Any index outside 0 to 3 throws z9.m_2. A repeated index sets
         // the same bit again and passes the earlier value back in.
         int index = input.x(desc);
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  if (index != 2) {
                     if (index != 3) {
                        throw new z9.m_2(index);
                     }

                     navigationEndpoint = (NavigationEndpoint) input.q(desc, 3, NavigationEndpointSerializer.INSTANCE, navigationEndpoint);
                     seen |= 8;
                  } else {
                     thumbnail = (Thumbnail) input.q(desc, 2, ThumbnailSerializer.INSTANCE, thumbnail);
                     seen |= 4;
                  }
               } else {
                  flexColumns = (List) input.l(desc, 1, serializers[1], flexColumns);
                  seen |= 2;
               }
            } else {
               fixedColumns = (List) input.q(desc, 0, serializers[0], fixedColumns);
               seen |= 1;
            }
         } else {
            reading = false;
         }
      }

      input.a(desc);
      // Index n sets bit 1<<n, so a full read gives 1|2|4|8 = 15.
      return new MusicResponsiveListItemRenderer(seen, fixedColumns, flexColumns, thumbnail, navigationEndpoint);
   }

   @Override
   public final void c() {
   }

   @Override
   public final z9.b[] d() {
      z9.b[] serializers = MusicResponsiveListItemRenderer.childSerializers;
      return new z9.b[]{com.bumptech.glide.e_2.N(serializers[0]), serializers[1], com.bumptech.glide.e_2.N(ThumbnailSerializer.INSTANCE), com.bumptech.glide.e_2.N(NavigationEndpointSerializer.INSTANCE)};
   }

   @Override
   public final aa.g_2 e() {
      return descriptor;
   }
}
