/*
 * Converts MusicResponsiveListItemRenderer to and from a four-element structure: fixedColumns,
 * flexColumns, thumbnail and navigationEndpoint. The two list elements use serializers taken from
 * the static MusicResponsiveListItemRenderer.childSerializers array, while thumbnail and
 * navigationEndpoint use their Companion serializers. flexColumns is the only element handled
 * without null support in serialize, deserialize and childSerializers; the other three go through
 * nullable calls. deserialize gathers elements in input order, records each index in seen, and
 * hands everything to the renderer constructor.
 */
package innertube.models;

import java.util.List;

/**
 * Serializer for MusicResponsiveListItemRenderer. The order of the addElement calls below fixes element
 * indexes 0 to 3, which serialize, deserialize and childSerializers must all follow.
 */
public final class MusicResponsiveListItemRendererSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
   /**
    * The class has no instance fields, so this single object serves all calls.
    */
   public static final MusicResponsiveListItemRendererSerializer INSTANCE = new MusicResponsiveListItemRendererSerializer();
   public static final kotlinx.serialization.internal.PluginGeneratedSerialDescriptor descriptor;

   static {
      // INSTANCE is declared above this block, so it is already set when passed here. The 4 equals
      // the number of addElement calls that follow.
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor builder = new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.example.innertube.models.MusicResponsiveListItemRenderer", INSTANCE, 4);
      builder.addElement("fixedColumns", false);
      builder.addElement("flexColumns", false);
      builder.addElement("thumbnail", false);
      builder.addElement("navigationEndpoint", false);
      descriptor = builder;
   }

   @Override
   public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
      // The cast comes before the null checks, so a wrong type throws ClassCastException and null
      // is left to checkNotNullParameter.
      MusicResponsiveListItemRenderer renderer = (MusicResponsiveListItemRenderer) value;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encoder, "encoder");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(renderer, "value");
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor desc = descriptor;
      kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(desc);
      // serializers[0] and serializers[1] handle fixedColumns and flexColumns; deserialize and
      // childSerializers read the same array.
      kotlinx.serialization.KSerializer[] serializers = MusicResponsiveListItemRenderer.childSerializers;
      // fixedColumns may be null and is then written as null without calling serializers[0]. The
      // next line writes flexColumns through encodeSerializableElement after casting output to
      // AbstractEncoder, so it has no null handling, and an output that is not an AbstractEncoder
      // throws ClassCastException.
      output.encodeNullableSerializableElement(desc, 0, serializers[0], renderer.fixedColumns);
      ((kotlinx.serialization.encoding.AbstractEncoder) output).encodeSerializableElement(desc, 1, serializers[1], renderer.flexColumns);
      // thumbnail and navigationEndpoint take their serializers from the Companion objects, not
      // from the childSerializers array.
      output.encodeNullableSerializableElement(desc, 2, Thumbnail.Companion.serializer(), renderer.thumbnail);
      output.encodeNullableSerializableElement(desc, 3, NavigationEndpoint.Companion.serializer(), renderer.navigationEndpoint);
      output.endStructure(desc);
   }

   @Override
   public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoder, "decoder");
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor desc = descriptor;
      kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(desc);
      // Read once before the loop, so indexes 0 and 1 use the same array entries that serialize
      // used.
      kotlinx.serialization.KSerializer[] serializers = MusicResponsiveListItemRenderer.childSerializers;
      input.decodeSequentially();
      List fixedColumns = null;
      List flexColumns = null;
      Thumbnail thumbnail = null;
      // All four holders start null and stay null when their index never appears; seen tells the
      // constructor which ones were read.
      NavigationEndpoint navigationEndpoint = null;
      // One bit per element that has been read
      int seen = 0;
      boolean reading = true;

      while (reading) {
         // Index -1 ends the loop. Any index outside 0 to 3 throws kotlinx.serialization.UnknownFieldException. A repeated index sets
         // the same bit again and passes the earlier value back in.
         int index = input.decodeElementIndex(desc);
         if (index != kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE) {
            if (index != 0) {
               if (index != 1) {
                  if (index != 2) {
                     if (index != 3) {
                        throw new kotlinx.serialization.UnknownFieldException(index);
                     }

                     navigationEndpoint = (NavigationEndpoint) input.decodeNullableSerializableElement(desc, 3, NavigationEndpoint.Companion.serializer(), navigationEndpoint);
                     seen |= 8;
                  } else {
                     thumbnail = (Thumbnail) input.decodeNullableSerializableElement(desc, 2, Thumbnail.Companion.serializer(), thumbnail);
                     seen |= 4;
                  }
               } else {
                  // Unlike the other three reads, decodeSerializableElement has no null handling,
                  // which matches how serialize writes flexColumns.
                  flexColumns = (List) input.decodeSerializableElement(desc, 1, serializers[1], flexColumns);
                  seen |= 2;
               }
            } else {
               fixedColumns = (List) input.decodeNullableSerializableElement(desc, 0, serializers[0], fixedColumns);
               seen |= 1;
            }
         } else {
            reading = false;
         }
      }

      input.endStructure(desc);
      // seen has bit i set for each index i that was read. For example, it is 1|2|8 = 11 when
      // thumbnail is absent and 15 when all four elements appear.
      return new MusicResponsiveListItemRenderer(seen, fixedColumns, flexColumns, thumbnail, navigationEndpoint);
   }
   public final void c() {
   }

   @Override
   public final kotlinx.serialization.KSerializer[] childSerializers() {
      kotlinx.serialization.KSerializer[] serializers = MusicResponsiveListItemRenderer.childSerializers;
      // Entries follow element-index order; only serializers[1], for flexColumns, is left without
      // getNullable.
      return new kotlinx.serialization.KSerializer[]{kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(serializers[0]), serializers[1], kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(Thumbnail.Companion.serializer()), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(NavigationEndpoint.Companion.serializer())};
   }

   @Override
   public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
      return descriptor;
   }
}
