/*
 * Serializes SingleColumnMusicWatchNextResultsRenderer as a structure with one nullable element,
 * tabbedRenderer, handled by the serializer from TabbedRenderer.Companion. serialize writes that
 * element. deserialize keeps the last value read for index 0, sets bit 0 of seen, and passes both
 * to the renderer constructor. childSerializers reports the same serializer wrapped with
 * getNullable.
 */
package innertube.models;

public final class SingleColumnMusicWatchNextResultsRendererSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
   /**
    * The class has no instance fields, so one shared object serves all callers.
    */
   public static final SingleColumnMusicWatchNextResultsRendererSerializer INSTANCE = new SingleColumnMusicWatchNextResultsRendererSerializer();
   public static final kotlinx.serialization.internal.PluginGeneratedSerialDescriptor descriptor;

   static {
      // INSTANCE is declared above, so it is already non-null when passed here. The 1 equals the
      // single addElement call.
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor builder = new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.example.innertube.models.NextResponse.Contents.SingleColumnMusicWatchNextResultsRenderer", INSTANCE, 1);
      builder.addElement("tabbedRenderer", false);
      descriptor = builder;
   }

   @Override
   public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
      // The cast comes before the null checks, so a wrong type throws ClassCastException while
      // null is rejected by checkNotNullParameter.
      SingleColumnMusicWatchNextResultsRenderer renderer = (SingleColumnMusicWatchNextResultsRenderer) value;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encoder, "encoder");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(renderer, "value");
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor desc = descriptor;
      kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(desc);
      // A null tabbedRenderer is written as null without calling the TabbedRenderer serializer.
      output.encodeNullableSerializableElement(desc, 0, TabbedRenderer.Companion.serializer(), renderer.tabbedRenderer);
      output.endStructure(desc);
   }

   @Override
   public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoder, "decoder");
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor desc = descriptor;
      kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(desc);
      input.decodeSequentially();
      boolean reading = true;
      // Stays null if the input never lists tabbedRenderer.
      TabbedRenderer tabbedRenderer = null;
      // One bit per element that has been read
      int seen = 0;

      while (reading) {
         // -1 ends the loop. Any index other than 0 throws kotlinx.serialization.UnknownFieldException. A repeated 0 passes the
         // previous value back into decodeNullableSerializableElement.
         int index = input.decodeElementIndex(desc);
         if (index != kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE) {
            if (index != 0) {
               throw new kotlinx.serialization.UnknownFieldException(index);
            }

            tabbedRenderer = (TabbedRenderer) input.decodeNullableSerializableElement(desc, 0, TabbedRenderer.Companion.serializer(), tabbedRenderer);
            seen |= 1;
         } else {
            reading = false;
         }
      }

      input.endStructure(desc);
      // seen is 1 when tabbedRenderer was read, even as null, and 0 when it was absent.
      return new SingleColumnMusicWatchNextResultsRenderer(seen, tabbedRenderer);
   }
   public final void c() {
   }

   @Override
   public final kotlinx.serialization.KSerializer[] childSerializers() {
      // The one entry is the nullable form of the TabbedRenderer serializer used in serialize and
      // deserialize.
      return new kotlinx.serialization.KSerializer[]{kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(TabbedRenderer.Companion.serializer())};
   }

   @Override
   public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
      // The same static descriptor that serialize and deserialize pass to beginStructure and
      // endStructure.
      return descriptor;
   }
}
