package innertube.models;

import java.util.List;

/**
 * Serializer for StreamingData, with adaptiveFormats as element 0.
 */
public final class StreamingDataSerializer implements ca.e0_2 {
   public static final StreamingDataSerializer INSTANCE = new StreamingDataSerializer();
   public static final ca.e1_2 descriptor;

   static {
      // INSTANCE is declared above, so it is non-null here. The count 1 matches the one k call.
      ca.e1_2 builder = new ca.e1_2("com.example.innertube.models.PlayerResponse.StreamingData", INSTANCE, 1);
      builder.k("adaptiveFormats", false);
      descriptor = builder;
   }

   @Override
   public final void a(ba.d encoder, Object value) {
      StreamingData data = (StreamingData) value;
      d8.d0_2.s(encoder, "encoder");
      d8.d0_2.s(data, "value");
      ca.e1_2 desc = descriptor;
      ba.b output = encoder.b(desc);
      // Uses the same StreamingData.childSerializers entry that b reads with.
      output.g(desc, 0, StreamingData.childSerializers[0], data.adaptiveFormats);
      output.a(desc);
   }

   @Override
   public final Object b(ba.c_2 decoder) {
      d8.d0_2.s(decoder, "decoder");
      ca.e1_2 desc = descriptor;
      ba.a_2 input = decoder.b(desc);
      z9.b[] serializers = StreamingData.childSerializers;
      input.m();
      boolean reading = true;
      List adaptiveFormats = null;
      // One bit per element that has been read
      int seen = 0;

      while (reading) {
         // -1 ends the loop. Indexes other than 0 throw z9.m_2.
         int index = input.x(desc);
         if (index != -1) {
            if (index != 0) {
               throw new z9.m_2(index);
            }

            adaptiveFormats = (List) input.q(desc, 0, serializers[0], adaptiveFormats);
            seen |= 1;
         } else {
            reading = false;
         }
      }

      input.a(desc);
      // seen is 1 when adaptiveFormats was read, else 0.
      return new StreamingData(seen, adaptiveFormats);
   }

   @Override
   public final void c() {
   }

   @Override
   public final z9.b[] d() {
      return new z9.b[]{com.bumptech.glide.e_2.N(StreamingData.childSerializers[0])};
   }

   @Override
   public final aa.g_2 e() {
      return descriptor;
   }
}
