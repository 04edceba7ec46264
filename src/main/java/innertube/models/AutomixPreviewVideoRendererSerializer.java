/*
 * Reads and writes AutomixPreviewVideoRenderer as a structure with one element, content, which
 * AutomixContentSerializer handles. serialize writes that element with a call that accepts null.
 * deserialize loops over decoder indexes, keeps the last content read, sets bit 0 of seen, and
 * passes both to the AutomixPreviewVideoRenderer constructor. childSerializers reports the same
 * serializer wrapped with getNullable.
 */
package innertube.models;

public final class AutomixPreviewVideoRendererSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
   /**
    * The class has no instance fields, so one shared object serves every call.
    */
   public static final AutomixPreviewVideoRendererSerializer INSTANCE = new AutomixPreviewVideoRendererSerializer();
   public static final kotlinx.serialization.internal.PluginGeneratedSerialDescriptor descriptor;

   static {
      // INSTANCE is declared above this block, so it is set before being passed in. The 1 matches
      // the one addElement call.
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor builder = new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.example.innertube.models.NextResponse.MusicQueueRenderer.Content.PlaylistPanelRenderer.Content.AutomixPreviewVideoRenderer", INSTANCE, 1);
      builder.addElement("content", false);
      descriptor = builder;
   }

   @Override
   public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
      // The cast comes first, so a wrong type fails with ClassCastException; a null value passes
      // the cast and is then rejected by checkNotNullParameter.
      AutomixPreviewVideoRenderer renderer = (AutomixPreviewVideoRenderer) value;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encoder, "encoder");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(renderer, "value");
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor desc = descriptor;
      kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(desc);
      // A null content is written as null by the encoder instead of being passed to
      // AutomixContentSerializer.
      output.encodeNullableSerializableElement(desc, 0, AutomixContentSerializer.INSTANCE, renderer.content);
      output.endStructure(desc);
   }

   @Override
   public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoder, "decoder");
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor desc = descriptor;
      kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(desc);
      input.decodeSequentially();
      boolean reading = true;
      // Stays null if the input never lists content.
      AutomixContent content = null;
      // One bit per element that has been read
      int seen = 0;

      while (reading) {
         // -1 stops reading. Any index but 0 throws kotlinx.serialization.UnknownFieldException. A repeat of index 0 hands the prior
         // value to decodeNullableSerializableElement.
         int index = input.decodeElementIndex(desc);
         if (index != kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE) {
            if (index != 0) {
               throw new kotlinx.serialization.UnknownFieldException(index);
            }

            content = (AutomixContent) input.decodeNullableSerializableElement(desc, 0, AutomixContentSerializer.INSTANCE, content);
            seen |= 1;
         } else {
            reading = false;
         }
      }

      input.endStructure(desc);
      // seen is 0 when content was absent and 1 when it was read, even if the value read was null.
      return new AutomixPreviewVideoRenderer(seen, content);
   }
   public final void c() {
   }

   @Override
   public final kotlinx.serialization.KSerializer[] childSerializers() {
      // The single entry is the nullable form of the serializer that serialize and deserialize use
      // for index 0.
      return new kotlinx.serialization.KSerializer[]{kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(AutomixContentSerializer.INSTANCE)};
   }

   @Override
   public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
      // The same static descriptor that serialize and deserialize pass to beginStructure and
      // endStructure.
      return descriptor;
   }
}
