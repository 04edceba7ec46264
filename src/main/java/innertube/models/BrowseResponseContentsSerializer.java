/*
 * Serializes BrowseResponseContents as a two-element structure: singleColumnBrowseResultsRenderer
 * at index 0 and sectionListRenderer at index 1, both nullable. serialize writes them in that
 * order. deserialize accepts them in any order the decoder reports, keeps the latest value per
 * index, and passes a mask of the indexes seen to the BrowseResponseContents constructor. Index 0
 * gets its serializer from SingleColumnBrowseResultsRenderer.Companion and index 1 from
 * SectionListRendererSerializer.INSTANCE, and childSerializers reports the same two in nullable
 * form.
 */
package innertube.models;

public final class BrowseResponseContentsSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
   /**
    * The class has no instance fields, so one shared instance serves every call.
    */
   public static final BrowseResponseContentsSerializer INSTANCE = new BrowseResponseContentsSerializer();
   public static final kotlinx.serialization.internal.PluginGeneratedSerialDescriptor descriptor;

   static {
      // INSTANCE is declared above, so it is non-null when passed here. The 2 equals the two addElement
      // calls.
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor builder = new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.example.innertube.models.BrowseResponse.Contents", INSTANCE, 2);
      builder.addElement("singleColumnBrowseResultsRenderer", false);
      builder.addElement("sectionListRenderer", false);
      descriptor = builder;
   }

   @Override
   public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
      // The cast comes before the null checks, so a wrong type throws ClassCastException and a
      // null value is left to checkNotNullParameter.
      BrowseResponseContents contents = (BrowseResponseContents) value;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encoder, "encoder");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contents, "value");
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor desc = descriptor;
      kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(desc);
      // Companion.serializer() is called again in deserialize and childSerializers instead of
      // being kept in a field.
      output.encodeNullableSerializableElement(desc, 0, SingleColumnBrowseResultsRenderer.Companion.serializer(), contents.singleColumnBrowseResultsRenderer);
      // Either field may be null; the encoder writes a null without calling the element
      // serializer.
      output.encodeNullableSerializableElement(desc, 1, SectionListRendererSerializer.INSTANCE, contents.sectionListRenderer);
      output.endStructure(desc);
   }

   @Override
   public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoder, "decoder");
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor desc = descriptor;
      kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(desc);
      input.decodeSequentially();
      boolean reading = true;
      SingleColumnBrowseResultsRenderer singleColumnBrowseResultsRenderer = null;
      // Both stay null when their index is absent; seen records which of them were actually read.
      SectionListRenderer sectionListRenderer = null;
      // One bit per element that has been read
      int seen = 0;

      while (reading) {
         // -1 ends reading. Any index other than 0 or 1 throws kotlinx.serialization.UnknownFieldException. A repeated index passes its
         // earlier value back to decodeNullableSerializableElement.
         int index = input.decodeElementIndex(desc);
         if (index != kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE) {
            if (index != 0) {
               if (index != 1) {
                  throw new kotlinx.serialization.UnknownFieldException(index);
               }

               sectionListRenderer = (SectionListRenderer) input.decodeNullableSerializableElement(desc, 1, SectionListRendererSerializer.INSTANCE, sectionListRenderer);
               seen |= 2;
            } else {
               singleColumnBrowseResultsRenderer = (SingleColumnBrowseResultsRenderer) input.decodeNullableSerializableElement(desc, 0, SingleColumnBrowseResultsRenderer.Companion.serializer(), singleColumnBrowseResultsRenderer);
               seen |= 1;
            }
         } else {
            reading = false;
         }
      }

      input.endStructure(desc);
      // seen is 0, 1, 2 or 3 depending on which indexes appeared. For example, it is 2 when only
      // sectionListRenderer was present, 3 when both were, and 0 when neither was.
      return new BrowseResponseContents(seen, singleColumnBrowseResultsRenderer, sectionListRenderer);
   }
   public final void c() {
   }

   @Override
   public final kotlinx.serialization.KSerializer[] childSerializers() {
      // Both entries are wrapped in getNullable and listed in element-index order.
      return new kotlinx.serialization.KSerializer[]{kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(SingleColumnBrowseResultsRenderer.Companion.serializer()), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(SectionListRendererSerializer.INSTANCE)};
   }

   @Override
   public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
      // Returns the static descriptor shared with serialize and deserialize.
      return descriptor;
   }
}
