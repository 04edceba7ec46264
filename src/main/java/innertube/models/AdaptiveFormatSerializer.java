/*
 * Converts AdaptiveFormat objects to and from kotlinx.serialization encoders and decoders through
 * one shared descriptor that names eleven elements. serialize writes every element in index order
 * between beginStructure and endStructure. deserialize reads elements in whatever order the
 * decoder reports them and keeps the latest value for each. It records which indexes appeared in a
 * bit mask and passes that mask to the AdaptiveFormat constructor. The descriptor, the write
 * calls, the read switch and the childSerializers array all depend on the same index numbering.
 */
package innertube.models;

/**
 * Serializer for AdaptiveFormat with 11 elements. Their addElement order below fixes indexes 0 to 10 across
 * serialize, deserialize and childSerializers.
 */
public final class AdaptiveFormatSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
   /**
    * The class has no instance fields, so this one object can serve every caller.
    */
   public static final AdaptiveFormatSerializer INSTANCE = new AdaptiveFormatSerializer();
   /**
    * Built once in the static block and returned by getDescriptor; every encode and decode call
    * below passes this same object.
    */
   public static final kotlinx.serialization.internal.PluginGeneratedSerialDescriptor descriptor;

   static {
      // INSTANCE is declared above, so it is already set here. The 11 equals the number of addElement
      // calls.
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor builder = new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.example.innertube.models.PlayerResponse.StreamingData.AdaptiveFormat", INSTANCE, 11);
      builder.addElement("itag", false);
      builder.addElement("mimeType", false);
      builder.addElement("bitrate", false);
      builder.addElement("averageBitrate", false);
      builder.addElement("contentLength", false);
      builder.addElement("audioQuality", false);
      builder.addElement("approxDurationMs", false);
      builder.addElement("lastModified", false);
      builder.addElement("loudnessDb", false);
      builder.addElement("audioSampleRate", false);
      builder.addElement("url", false);
      // Assigned only after all eleven elements have been added.
      descriptor = builder;
   }

   @Override
   public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
      // The cast runs before the null checks, so a value of another type fails with
      // ClassCastException. A null value passes the cast and is then rejected by
      // checkNotNullParameter.
      AdaptiveFormat format = (AdaptiveFormat) value;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encoder, "encoder");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(format, "value");
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor desc = descriptor;
      // Every element write happens between this call and endStructure, and both calls receive the
      // same descriptor.
      kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(desc);
      // The output must be a kotlinx.serialization.encoding.AbstractEncoder, or this cast throws ClassCastException.
      kotlinx.serialization.encoding.AbstractEncoder writer = (kotlinx.serialization.encoding.AbstractEncoder) output;
      // Index 0 takes two calls, encodeElement then encodeInt, while every other index takes one. Keep them together
      // and in this order.
      writer.encodeElement(desc, 0);
      writer.encodeInt(format.itag);
      // mimeType is written as a plain string with no null handling, unlike indexes 2 to 10.
      writer.encodeStringElement(desc, 1, format.mimeType);
      // One LongSerializer reference is reused for the five Long elements at indexes 2, 3, 4, 6
      // and 7.
      kotlinx.serialization.internal.LongSerializer longSerializer = kotlinx.serialization.internal.LongSerializer.INSTANCE;
      // A null field goes through encodeNullableSerializableElement, which lets the encoder write
      // a null without calling the Long serializer.
      writer.encodeNullableSerializableElement(desc, 2, longSerializer, format.bitrate);
      writer.encodeNullableSerializableElement(desc, 3, longSerializer, format.averageBitrate);
      writer.encodeNullableSerializableElement(desc, 4, longSerializer, format.contentLength);
      kotlinx.serialization.internal.StringSerializer stringSerializer = kotlinx.serialization.internal.StringSerializer.INSTANCE;
      writer.encodeNullableSerializableElement(desc, 5, stringSerializer, format.audioQuality);
      writer.encodeNullableSerializableElement(desc, 6, longSerializer, format.approxDurationMs);
      writer.encodeNullableSerializableElement(desc, 7, longSerializer, format.lastModified);
      // loudnessDb is the only Double element, and audioSampleRate on the next line is the only
      // nullable Int.
      writer.encodeNullableSerializableElement(desc, 8, kotlinx.serialization.internal.DoubleSerializer.INSTANCE, format.loudnessDb);
      writer.encodeNullableSerializableElement(desc, 9, kotlinx.serialization.internal.IntSerializer.INSTANCE, format.audioSampleRate);
      writer.encodeNullableSerializableElement(desc, 10, stringSerializer, format.url);
      // Closes the structure on output, the same object that the writer cast refers to.
      output.endStructure(desc);
   }

   @Override
   public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoder, "decoder");
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor desc = descriptor;
      // Every read and the final endStructure go through this composite decoder.
      kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(desc);
      input.decodeSequentially();
      boolean reading = true;
      // Each holder starts as null, or as 0 for itag, and keeps that value if its index never
      // appears; seen tells the constructor which elements were actually read.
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
      int itag = 0;
      // One bit per element that has been read
      int seen = 0;

      while (reading) {
         // Returns the next element index in the order the input lists them, not the declaration
         // order, or DECODE_DONE when the object has no more elements.
         int index = input.decodeElementIndex(desc);
         switch (index) {
            case kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE:
               reading = false;
               break;
            case 0:
               // Indexes 0 and 1 read through decodeIntElement and decodeStringElement without a previous value. The rest pass
               // their prior value to decodeNullableSerializableElement.
               itag = input.decodeIntElement(desc, 0);
               seen |= 1;
               break;
            case 1:
               mimeType = input.decodeStringElement(desc, 1);
               seen |= 2;
               break;
            case 2:
               // A null decoded value is stored as null and still sets the bit, so the bit means
               // the element was present, not that it was non-null.
               bitrate = (Long) input.decodeNullableSerializableElement(desc, 2, kotlinx.serialization.internal.LongSerializer.INSTANCE, bitrate);
               seen |= 4;
               break;
            case 3:
               averageBitrate = (Long) input.decodeNullableSerializableElement(desc, 3, kotlinx.serialization.internal.LongSerializer.INSTANCE, averageBitrate);
               seen |= 8;
               break;
            case 4:
               contentLength = (Long) input.decodeNullableSerializableElement(desc, 4, kotlinx.serialization.internal.LongSerializer.INSTANCE, contentLength);
               seen |= 16;
               break;
            case 5:
               audioQuality = (String) input.decodeNullableSerializableElement(desc, 5, kotlinx.serialization.internal.StringSerializer.INSTANCE, audioQuality);
               seen |= 32;
               break;
            case 6:
               approxDurationMs = (Long) input.decodeNullableSerializableElement(desc, 6, kotlinx.serialization.internal.LongSerializer.INSTANCE, approxDurationMs);
               seen |= 64;
               break;
            case 7:
               lastModified = (Long) input.decodeNullableSerializableElement(desc, 7, kotlinx.serialization.internal.LongSerializer.INSTANCE, lastModified);
               seen |= 128;
               break;
            case 8:
               loudnessDb = (Double) input.decodeNullableSerializableElement(desc, 8, kotlinx.serialization.internal.DoubleSerializer.INSTANCE, loudnessDb);
               seen |= 256;
               break;
            case 9:
               audioSampleRate = (Integer) input.decodeNullableSerializableElement(desc, 9, kotlinx.serialization.internal.IntSerializer.INSTANCE, audioSampleRate);
               seen |= 512;
               break;
            case 10:
               url = (String) input.decodeNullableSerializableElement(desc, 10, kotlinx.serialization.internal.StringSerializer.INSTANCE, url);
               seen |= 1024;
               break;
            // An index outside 0 to 10 stops decoding with UnknownFieldException before
            // endStructure is reached.
            default:
               throw new kotlinx.serialization.UnknownFieldException(index);
         }
      }

      input.endStructure(desc);
      // seen has bit i set for each index i that was read. A record with only itag and url gives 1
      // | 1024 = 1025, and one with all eleven gives 2047.
      return new AdaptiveFormat(seen, itag, mimeType, bitrate, averageBitrate, contentLength, audioQuality, approxDurationMs, lastModified, loudnessDb, audioSampleRate, url);
   }
   public final void c() {
   }

   @Override
   public final kotlinx.serialization.KSerializer[] childSerializers() {
      // The slots follow element indexes. Only 0 and 1 are left without getNullable, matching their separate
      // read and write calls.
      kotlinx.serialization.KSerializer[] serializers = new kotlinx.serialization.KSerializer[11];
      // Kept in a local because index 9 reuses it inside getNullable.
      kotlinx.serialization.internal.IntSerializer intSerializer = kotlinx.serialization.internal.IntSerializer.INSTANCE;
      serializers[0] = intSerializer;
      // StringSerializer serves index 1 unwrapped and indexes 5 and 10 wrapped.
      kotlinx.serialization.internal.StringSerializer stringSerializer = kotlinx.serialization.internal.StringSerializer.INSTANCE;
      serializers[1] = stringSerializer;
      // LongSerializer is wrapped separately for each of the five Long indexes.
      kotlinx.serialization.internal.LongSerializer longSerializer = kotlinx.serialization.internal.LongSerializer.INSTANCE;
      serializers[2] = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(longSerializer);
      serializers[3] = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(longSerializer);
      serializers[4] = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(longSerializer);
      serializers[5] = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer);
      serializers[6] = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(longSerializer);
      serializers[7] = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(longSerializer);
      serializers[8] = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(kotlinx.serialization.internal.DoubleSerializer.INSTANCE);
      serializers[9] = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(intSerializer);
      serializers[10] = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer);
      return serializers;
   }

   @Override
   public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
      // Returns the static descriptor, the same object that serialize and deserialize use.
      return descriptor;
   }
}
