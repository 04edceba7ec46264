package innertube.models;

/**
 * Serializer with two elements: singleColumnBrowseResultsRenderer at index 0 and
 * sectionListRenderer at index 1.
 */
public final class BrowseResponseContentsSerializer implements ca.e0_2 {
   public static final BrowseResponseContentsSerializer INSTANCE = new BrowseResponseContentsSerializer();
   public static final ca.e1_2 descriptor;

   static {
      // INSTANCE is declared above, so it is non-null when passed here. The 2 equals the two k
      // calls.
      ca.e1_2 builder = new ca.e1_2("com.example.innertube.models.BrowseResponse.Contents", INSTANCE, 2);
      builder.k("singleColumnBrowseResultsRenderer", false);
      builder.k("sectionListRenderer", false);
      descriptor = builder;
   }

   @Override
   public final void a(ba.d encoder, Object value) {
      BrowseResponseContents contents = (BrowseResponseContents) value;
      d8.d0_2.s(encoder, "encoder");
      d8.d0_2.s(contents, "value");
      ca.e1_2 desc = descriptor;
      ba.b output = encoder.b(desc);
      output.g(desc, 0, SingleColumnBrowseResultsRendererSerializer.INSTANCE, contents.singleColumnBrowseResultsRenderer);
      output.g(desc, 1, SectionListRendererSerializer.INSTANCE, contents.sectionListRenderer);
      output.a(desc);
   }

   @Override
   public final Object b(ba.c_2 decoder) {
      d8.d0_2.s(decoder, "decoder");
      ca.e1_2 desc = descriptor;
      ba.a_2 input = decoder.b(desc);
      input.m();
      boolean reading = true;
      SingleColumnBrowseResultsRenderer singleColumnBrowseResultsRenderer = null;
      SectionListRenderer sectionListRenderer = null;
      // One bit per element that has been read
      int seen = 0;

      while (reading) {
         // -1 ends reading. Any index other than 0 or 1 throws z9.m_2. A repeated index passes its
         // earlier value back to q.
         int index = input.x(desc);
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  throw new z9.m_2(index);
               }

               sectionListRenderer = (SectionListRenderer) input.q(desc, 1, SectionListRendererSerializer.INSTANCE, sectionListRenderer);
               seen |= 2;
            } else {
               singleColumnBrowseResultsRenderer = (SingleColumnBrowseResultsRenderer) input.q(desc, 0, SingleColumnBrowseResultsRendererSerializer.INSTANCE, singleColumnBrowseResultsRenderer);
               seen |= 1;
            }
         } else {
            reading = false;
         }
      }

      input.a(desc);
      // seen ranges from 0 to 3. For example, input holding only sectionListRenderer gives 2.
      return new BrowseResponseContents(seen, singleColumnBrowseResultsRenderer, sectionListRenderer);
   }

   @Override
   public final void c() {
   }

   @Override
   public final z9.b[] d() {
      // Both entries are wrapped in N and listed in element-index order.
      return new z9.b[]{com.bumptech.glide.e_2.N(SingleColumnBrowseResultsRendererSerializer.INSTANCE), com.bumptech.glide.e_2.N(SectionListRendererSerializer.INSTANCE)};
   }

   @Override
   public final aa.g_2 e() {
      return descriptor;
   }
}
