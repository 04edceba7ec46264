package innertube.models;

/**
 * Serializer for AdaptiveFormat with 11 elements. Their k order below fixes indexes 0 to 10 across
 * a, b and d.
 */
public final class AdaptiveFormatSerializer implements ca.e0_2 {
   public static final AdaptiveFormatSerializer INSTANCE = new AdaptiveFormatSerializer();
   public static final ca.e1_2 descriptor;

   static {
      // INSTANCE is declared above, so it is already set here. The 11 equals the number of k
      // calls.
      ca.e1_2 builder = new ca.e1_2("com.example.innertube.models.PlayerResponse.StreamingData.AdaptiveFormat", INSTANCE, 11);
      builder.k("itag", false);
      builder.k("mimeType", false);
      builder.k("bitrate", false);
      builder.k("averageBitrate", false);
      builder.k("contentLength", false);
      builder.k("audioQuality", false);
      builder.k("approxDurationMs", false);
      builder.k("lastModified", false);
      builder.k("loudnessDb", false);
      builder.k("audioSampleRate", false);
      builder.k("url", false);
      descriptor = builder;
   }

   @Override
   public final void a(ba.d encoder, Object value) {
      AdaptiveFormat format = (AdaptiveFormat) value;
      d8.d0_2.s(encoder, "encoder");
      d8.d0_2.s(format, "value");
      ca.e1_2 desc = descriptor;
      ba.b output = encoder.b(desc);
      // The output must be a d8.r_2, or this cast throws ClassCastException.
      d8.r_2 writer = (d8.r_2) output;
      // Index 0 takes two calls, L then p, while every other index takes one. Keep them together
      // and in this order.
      writer.L(desc, 0);
      writer.p(format.itag);
      writer.P(desc, 1, format.mimeType);
      // One serializer object per type is reused: the long one for indexes 2, 3, 4, 6 and 7, and
      // the string one for 5 and 10.
      ca.r0_2 longSerializer = ca.r0_2.a;
      writer.g(desc, 2, longSerializer, format.bitrate);
      writer.g(desc, 3, longSerializer, format.averageBitrate);
      writer.g(desc, 4, longSerializer, format.contentLength);
      ca.p1_2 stringSerializer = ca.p1_2.a;
      writer.g(desc, 5, stringSerializer, format.audioQuality);
      writer.g(desc, 6, longSerializer, format.approxDurationMs);
      writer.g(desc, 7, longSerializer, format.lastModified);
      writer.g(desc, 8, ca.w_2.a, format.loudnessDb);
      writer.g(desc, 9, ca.l0_2.a, format.audioSampleRate);
      writer.g(desc, 10, stringSerializer, format.url);
      output.a(desc);
   }

   @Override
   public final Object b(ba.c_2 decoder) {
      d8.d0_2.s(decoder, "decoder");
      ca.e1_2 desc = descriptor;
      ba.a_2 input = decoder.b(desc);
      input.m();
      boolean reading = true;
      String mimeType = null;
      Long bitrate = null;
      Long averageBitrate = null;
      Long contentLength = null;
      String audioQuality = null;
      Long approxDurationMs = null;
      Long lastModified = null;
      Double loudnessDb = null;
      Integer audioSampleRate = null;
      String url = null;
      // itag is a primitive and stays 0 when index 0 never arrives. Only bit 1 of seen shows
      // whether it was read.
      int itag = 0;
      // One bit per element that has been read
      int seen = 0;

      while (reading) {
         int index = input.x(desc);
         // Index n sets bit 1<<n. For example, index 10 sets 1024, and all eleven give 2047. -1
         // ends the loop, and an unknown index throws.
         switch (index) {
            case -1:
               reading = false;
               break;
            case 0:
               // Indexes 0 and 1 read through D and y without a previous value. The rest pass
               // their prior value to q.
               itag = input.D(desc, 0);
               seen |= 1;
               break;
            case 1:
               mimeType = input.y(desc, 1);
               seen |= 2;
               break;
            case 2:
               bitrate = (Long) input.q(desc, 2, ca.r0_2.a, bitrate);
               seen |= 4;
               break;
            case 3:
               averageBitrate = (Long) input.q(desc, 3, ca.r0_2.a, averageBitrate);
               seen |= 8;
               break;
            case 4:
               contentLength = (Long) input.q(desc, 4, ca.r0_2.a, contentLength);
               seen |= 16;
               break;
            case 5:
               audioQuality = (String) input.q(desc, 5, ca.p1_2.a, audioQuality);
               seen |= 32;
               break;
            case 6:
               approxDurationMs = (Long) input.q(desc, 6, ca.r0_2.a, approxDurationMs);
               seen |= 64;
               break;
            case 7:
               lastModified = (Long) input.q(desc, 7, ca.r0_2.a, lastModified);
               seen |= 128;
               break;
            case 8:
               loudnessDb = (Double) input.q(desc, 8, ca.w_2.a, loudnessDb);
               seen |= 256;
               break;
            case 9:
               audioSampleRate = (Integer) input.q(desc, 9, ca.l0_2.a, audioSampleRate);
               seen |= 512;
               break;
            case 10:
               url = (String) input.q(desc, 10, ca.p1_2.a, url);
               seen |= 1024;
               break;
            default:
               throw new z9.m_2(index);
         }
      }

      input.a(desc);
      return new AdaptiveFormat(seen, itag, mimeType, bitrate, averageBitrate, contentLength, audioQuality, approxDurationMs, lastModified, loudnessDb, audioSampleRate, url);
   }

   @Override
   public final void c() {
   }

   @Override
   public final z9.b[] d() {
      // The slots follow element indexes. Only 0 and 1 are left without N, matching their separate
      // read and write calls.
      z9.b[] serializers = new z9.b[11];
      ca.l0_2 intSerializer = ca.l0_2.a;
      serializers[0] = intSerializer;
      ca.p1_2 stringSerializer = ca.p1_2.a;
      serializers[1] = stringSerializer;
      ca.r0_2 longSerializer = ca.r0_2.a;
      serializers[2] = com.bumptech.glide.e_2.N(longSerializer);
      serializers[3] = com.bumptech.glide.e_2.N(longSerializer);
      serializers[4] = com.bumptech.glide.e_2.N(longSerializer);
      serializers[5] = com.bumptech.glide.e_2.N(stringSerializer);
      serializers[6] = com.bumptech.glide.e_2.N(longSerializer);
      serializers[7] = com.bumptech.glide.e_2.N(longSerializer);
      serializers[8] = com.bumptech.glide.e_2.N(ca.w_2.a);
      serializers[9] = com.bumptech.glide.e_2.N(intSerializer);
      serializers[10] = com.bumptech.glide.e_2.N(stringSerializer);
      return serializers;
   }

   @Override
   public final aa.g_2 e() {
      return descriptor;
   }
}
