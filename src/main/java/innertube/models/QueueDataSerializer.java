/*
 * Serializes QueueData as a one-element structure whose content element is nullable and handled by
 * the serializer from QueueContent.Companion. deserialize keeps the last content value read, sets
 * bit 0 of seen when index 0 appears, and passes both to the QueueData constructor.
 * childSerializers gives the nullable form of the same serializer.
 */
package innertube.models;

public final class QueueDataSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
   /**
    * The class has no instance fields, so one shared instance serves every call.
    */
   public static final QueueDataSerializer INSTANCE = new QueueDataSerializer();
   public static final kotlinx.serialization.internal.PluginGeneratedSerialDescriptor descriptor;

   static {
      // INSTANCE is declared above, so it is non-null when passed here. The 1 matches the one addElement
      // call.
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor builder = new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.example.innertube.models.GetQueueResponse.QueueData", INSTANCE, 1);
      builder.addElement("content", false);
      descriptor = builder;
   }

   @Override
   public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
      // The cast runs before the null checks, so a wrong type throws ClassCastException and a null
      // value reaches checkNotNullParameter.
      QueueData data = (QueueData) value;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encoder, "encoder");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "value");
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor desc = descriptor;
      kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(desc);
      // A null content is written as null without calling the QueueContent serializer.
      output.encodeNullableSerializableElement(desc, 0, QueueContent.Companion.serializer(), data.content);
      output.endStructure(desc);
   }

   @Override
   public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoder, "decoder");
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor desc = descriptor;
      kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(desc);
      input.decodeSequentially();
      boolean reading = true;
      // Null until index 0 appears; a repeated index 0 gets this value passed back as the previous
      // value.
      QueueContent content = null;
      // One bit per element that has been read
      int seen = 0;

      while (reading) {
         // -1 ends the loop. Anything but 0 throws kotlinx.serialization.UnknownFieldException.
         int index = input.decodeElementIndex(desc);
         if (index != kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE) {
            if (index != 0) {
               throw new kotlinx.serialization.UnknownFieldException(index);
            }

            content = (QueueContent) input.decodeNullableSerializableElement(desc, 0, QueueContent.Companion.serializer(), content);
            seen |= 1;
         } else {
            reading = false;
         }
      }

      input.endStructure(desc);
      // seen is 1 if content was listed in the input, even with a null value, and 0 otherwise.
      return new QueueData(seen, content);
   }
   public final void c() {
   }

   @Override
   public final kotlinx.serialization.KSerializer[] childSerializers() {
      // The single entry is the nullable form of the QueueContent serializer used for index 0
      // above.
      return new kotlinx.serialization.KSerializer[]{kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(QueueContent.Companion.serializer())};
   }

   @Override
   public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
      return descriptor;
   }
}
