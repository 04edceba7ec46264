/*
 * Serializes ButtonRenderer as a structure with a single nullable navigationEndpoint element,
 * using the serializer from NavigationEndpoint.Companion for writing, reading and
 * childSerializers. deserialize keeps the last value read for index 0, sets bit 0 of seen when
 * that index appears, and passes both to the ButtonRenderer constructor.
 */
package innertube.models;

public final class ButtonRendererSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
   /**
    * The class has no instance fields, so one shared object serves all callers.
    */
   public static final ButtonRendererSerializer INSTANCE = new ButtonRendererSerializer();
   public static final kotlinx.serialization.internal.PluginGeneratedSerialDescriptor descriptor;

   static {
      // INSTANCE is declared above this block, so it is already set when passed here. The 1 equals
      // the single addElement call.
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor builder = new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.example.innertube.models.ButtonRenderer", INSTANCE, 1);
      builder.addElement("navigationEndpoint", false);
      descriptor = builder;
   }

   @Override
   public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
      // The cast runs before the null checks, so a wrong type throws ClassCastException while null
      // reaches checkNotNullParameter.
      ButtonRenderer renderer = (ButtonRenderer) value;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encoder, "encoder");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(renderer, "value");
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor desc = descriptor;
      kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(desc);
      // A null navigationEndpoint is written as null without calling the NavigationEndpoint
      // serializer.
      output.encodeNullableSerializableElement(desc, 0, NavigationEndpoint.Companion.serializer(), renderer.navigationEndpoint);
      output.endStructure(desc);
   }

   @Override
   public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoder, "decoder");
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor desc = descriptor;
      kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(desc);
      input.decodeSequentially();
      boolean reading = true;
      // Null until index 0 appears; a repeated index 0 gets this earlier value passed back to the
      // decoder.
      NavigationEndpoint navigationEndpoint = null;
      // One bit per element that has been read
      int seen = 0;

      while (reading) {
         // Index -1 ends reading. Any other index but 0 throws kotlinx.serialization.UnknownFieldException.
         int index = input.decodeElementIndex(desc);
         if (index != kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE) {
            if (index != 0) {
               throw new kotlinx.serialization.UnknownFieldException(index);
            }

            navigationEndpoint = (NavigationEndpoint) input.decodeNullableSerializableElement(desc, 0, NavigationEndpoint.Companion.serializer(), navigationEndpoint);
            seen |= 1;
         } else {
            reading = false;
         }
      }

      input.endStructure(desc);
      // seen is 1 if navigationEndpoint was read, whatever its value, and 0 if the input never
      // listed it.
      return new ButtonRenderer(seen, navigationEndpoint);
   }
   public final void c() {
   }

   @Override
   public final kotlinx.serialization.KSerializer[] childSerializers() {
      // The one entry is the nullable form of the NavigationEndpoint serializer used in serialize
      // and deserialize.
      return new kotlinx.serialization.KSerializer[]{kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(NavigationEndpoint.Companion.serializer())};
   }

   @Override
   public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
      // The same static descriptor that both serialize and deserialize open and close structures
      // with.
      return descriptor;
   }
}
