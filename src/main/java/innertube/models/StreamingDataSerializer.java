/*
 * Serializes StreamingData as a one-element structure that holds the nullable adaptiveFormats
 * list. The list serializer comes from index 0 of the static StreamingData.childSerializers array,
 * and serialize, deserialize and childSerializers all use it. deserialize keeps the last list
 * read, sets bit 0 of seen when index 0 appears, and passes both to the StreamingData constructor.
 */
package innertube.models;

import java.util.List;

public final class StreamingDataSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
   /**
    * The class has no instance fields, so this single instance serves every call.
    */
   public static final StreamingDataSerializer INSTANCE = new StreamingDataSerializer();
   public static final kotlinx.serialization.internal.PluginGeneratedSerialDescriptor descriptor;

   static {
      // INSTANCE is declared above, so it is non-null here. The count 1 matches the one addElement call.
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor builder = new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.example.innertube.models.PlayerResponse.StreamingData", INSTANCE, 1);
      builder.addElement("adaptiveFormats", false);
      descriptor = builder;
   }

   @Override
   public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
      // The cast runs before the null checks, so a wrong type throws ClassCastException and null
      // is left to checkNotNullParameter.
      StreamingData data = (StreamingData) value;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encoder, "encoder");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "value");
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor desc = descriptor;
      kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(desc);
      // Uses the same StreamingData.childSerializers entry that deserialize reads with.
      output.encodeNullableSerializableElement(desc, 0, StreamingData.childSerializers[0], data.adaptiveFormats);
      output.endStructure(desc);
   }

   @Override
   public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoder, "decoder");
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor desc = descriptor;
      kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(desc);
      // Loaded before the loop, so every read of index 0 uses the same array entry.
      kotlinx.serialization.KSerializer[] serializers = StreamingData.childSerializers;
      input.decodeSequentially();
      boolean reading = true;
      // Null until index 0 appears; a repeated index 0 passes this earlier list back to the
      // decoder.
      List adaptiveFormats = null;
      // One bit per element that has been read
      int seen = 0;

      while (reading) {
         // -1 ends the loop. Indexes other than 0 throw kotlinx.serialization.UnknownFieldException.
         int index = input.decodeElementIndex(desc);
         if (index != kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE) {
            if (index != 0) {
               throw new kotlinx.serialization.UnknownFieldException(index);
            }

            adaptiveFormats = (List) input.decodeNullableSerializableElement(desc, 0, serializers[0], adaptiveFormats);
            seen |= 1;
         } else {
            reading = false;
         }
      }

      input.endStructure(desc);
      // seen is 1 when adaptiveFormats was read, even as null, and 0 when the input never listed
      // it.
      return new StreamingData(seen, adaptiveFormats);
   }
   public final void c() {
   }

   @Override
   public final kotlinx.serialization.KSerializer[] childSerializers() {
      // Wraps the same array entry with getNullable, matching the nullable read and write calls
      // above.
      return new kotlinx.serialization.KSerializer[]{kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StreamingData.childSerializers[0])};
   }

   @Override
   public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
      return descriptor;
   }
}
