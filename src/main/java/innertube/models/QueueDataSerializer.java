package innertube.models;

/**
 * Serializer with one element, content, at index 0.
 */
public final class QueueDataSerializer implements ca.e0_2 {
   public static final QueueDataSerializer INSTANCE = new QueueDataSerializer();
   public static final ca.e1_2 descriptor;

   static {
      // INSTANCE is declared above, so it is non-null when passed here. The 1 matches the one k
      // call.
      ca.e1_2 builder = new ca.e1_2("com.example.innertube.models.GetQueueResponse.QueueData", INSTANCE, 1);
      builder.k("content", false);
      descriptor = builder;
   }

   @Override
   public final void a(ba.d encoder, Object value) {
      QueueData data = (QueueData) value;
      d8.d0_2.s(encoder, "encoder");
      d8.d0_2.s(data, "value");
      ca.e1_2 desc = descriptor;
      ba.b output = encoder.b(desc);
      output.g(desc, 0, QueueContentSerializer.INSTANCE, data.content);
      output.a(desc);
   }

   @Override
   public final Object b(ba.c_2 decoder) {
      d8.d0_2.s(decoder, "decoder");
      ca.e1_2 desc = descriptor;
      ba.a_2 input = decoder.b(desc);
      input.m();
      boolean reading = true;
      QueueContent content = null;
      // One bit per element that has been read
      int seen = 0;

      while (reading) {
         // -1 ends the loop. Anything but 0 throws z9.m_2.
         int index = input.x(desc);
         if (index != -1) {
            if (index != 0) {
               throw new z9.m_2(index);
            }

            content = (QueueContent) input.q(desc, 0, QueueContentSerializer.INSTANCE, content);
            seen |= 1;
         } else {
            reading = false;
         }
      }

      input.a(desc);
      // seen is 1 if content was read, else 0.
      return new QueueData(seen, content);
   }

   @Override
   public final void c() {
   }

   @Override
   public final z9.b[] d() {
      return new z9.b[]{com.bumptech.glide.e_2.N(QueueContentSerializer.INSTANCE)};
   }

   @Override
   public final aa.g_2 e() {
      return descriptor;
   }
}
