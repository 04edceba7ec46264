/*
 * Holds two lists for a section list, contents and continuations, and is serialized through
 * SectionListRendererSerializer. A static array supplies list serializers, one for Content entries
 * and one for ContinuationItem entries. The constructor completes only when the mask of elements
 * read has both low bits set. equals, hashCode and toString use both lists.
 */
package innertube.models;

import java.util.List;

@kotlinx.serialization.Serializable(with = SectionListRendererSerializer.class)
public final class SectionListRenderer {
   public static final SectionListRendererCompanion Companion = new SectionListRendererCompanion();
   /**
    * Index 0 serializes a list of Content items through ContentSerializer, and index 1 a list of
    * ContinuationItem items; the array is built once in the static block.
    */
   public static final kotlinx.serialization.KSerializer[] serializers;
   /**
    * Either list may be null, because the constructor checks only which elements were read, not
    * their values.
    */
   public final List contents;
   public final List continuations;

   static {
      kotlinx.serialization.internal.ArrayListSerializer contentsSerializer = new kotlinx.serialization.internal.ArrayListSerializer(ContentSerializer.INSTANCE);
      serializers = new kotlinx.serialization.KSerializer[]{contentsSerializer, new kotlinx.serialization.internal.ArrayListSerializer(ContinuationItem.Companion.serializer())};
   }

   public SectionListRenderer(int seen, List contents, List continuations) {
      super();
      // 3 is 1|2, so both lists must have been read. Otherwise throwMissingFieldException runs, and throw null stops
      // construction.
      if ((seen & 3) != 3) {
         kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 3, SectionListRendererSerializer.descriptor);
         throw null;
      }
      this.contents = contents;
      this.continuations = continuations;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SectionListRenderer)) {
         return false;
      } else {
         SectionListRenderer renderer = (SectionListRenderer) other;
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.contents, renderer.contents)) {
            return false;
         } else {
            // Reached only when contents match; areEqual treats two null lists as equal.
            return kotlin.jvm.internal.Intrinsics.areEqual(this.continuations, renderer.continuations);
         }
      }
   }

   @Override
   public final int hashCode() {
      List list = this.contents;
      int continuationsHash = 0;
      int contentsHash;
      if (list == null) {
         contentsHash = 0;
      } else {
         contentsHash = list.hashCode();
      }

      list = this.continuations;
      if (list != null) {
         continuationsHash = list.hashCode();
      }

      // Null lists count as 0, so both null gives 0. Contents hashing to 1 with continuations
      // hashing to 2 gives 1*31+2 = 33.
      return contentsHash * 31 + continuationsHash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("SectionListRenderer(contents=");
      builder.append(this.contents);
      builder.append(", continuations=");
      builder.append(this.continuations);
      builder.append(")");
      return builder.toString();
   }
}
