/*
 * Models a content entry that carries four renderer references: a carousel shelf, a music shelf, a
 * grid and a description shelf. ContentSerializer serializes it. The constructor takes a mask of
 * the elements that were read and throws unless all four bits are set, though any field may still
 * be null. equals, hashCode and toString use all four fields in declaration order.
 */
package innertube.models;

@kotlinx.serialization.Serializable(with = ContentSerializer.class)
public final class Content {
   public static final ContentCompanion Companion = new ContentCompanion();
   /**
    * Any of the four fields may be null, and both equals and hashCode handle that.
    */
   public final MusicCarouselShelfRenderer musicCarouselShelfRenderer;
   public final MusicShelfRenderer musicShelfRenderer;
   public final GridRenderer gridRenderer;
   public final MusicDescriptionShelfRenderer musicDescriptionShelfRenderer;

   public Content(int seen, MusicCarouselShelfRenderer musicCarouselShelfRenderer, MusicShelfRenderer musicShelfRenderer, GridRenderer gridRenderer, MusicDescriptionShelfRenderer musicDescriptionShelfRenderer) {
      super();
      // 15 is 1|2|4|8, one bit for each of the four elements. A missing bit means throwMissingFieldException runs, and
      // throw null guarantees the constructor never completes.
      if ((seen & 15) != 15) {
         kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 15, ContentSerializer.descriptor);
         throw null;
      }
      this.musicCarouselShelfRenderer = musicCarouselShelfRenderer;
      this.musicShelfRenderer = musicShelfRenderer;
      this.gridRenderer = gridRenderer;
      this.musicDescriptionShelfRenderer = musicDescriptionShelfRenderer;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Content)) {
         return false;
      } else {
         Content content = (Content) other;
         // Fields are compared in declaration order and the first mismatch returns false; areEqual
         // treats two nulls as equal.
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.musicCarouselShelfRenderer, content.musicCarouselShelfRenderer)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.musicShelfRenderer, content.musicShelfRenderer)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.gridRenderer, content.gridRenderer)) {
            return false;
         } else {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.musicDescriptionShelfRenderer, content.musicDescriptionShelfRenderer);
         }
      }
   }

   @Override
   public final int hashCode() {
      MusicCarouselShelfRenderer carousel = this.musicCarouselShelfRenderer;
      // Each null field contributes 0. With all four fields null the result is 0; with only the
      // last field set and hashing to 5, the result is ((0*31+0)*31+0)*31+5 = 5.
      int result = carousel == null ? 0 : carousel.hashCode();
      MusicShelfRenderer shelf = this.musicShelfRenderer;
      result = result * 31 + (shelf == null ? 0 : shelf.hashCode());
      GridRenderer grid = this.gridRenderer;
      result = result * 31 + (grid == null ? 0 : grid.hashCode());
      MusicDescriptionShelfRenderer description = this.musicDescriptionShelfRenderer;
      return result * 31 + (description == null ? 0 : description.hashCode());
   }

   @Override
   public final String toString() {
      // Null fields print as the text null through StringBuilder.append.
      StringBuilder builder = new StringBuilder();
      builder.append("Content(musicCarouselShelfRenderer=");
      builder.append(this.musicCarouselShelfRenderer);
      builder.append(", musicShelfRenderer=");
      builder.append(this.musicShelfRenderer);
      builder.append(", gridRenderer=");
      builder.append(this.gridRenderer);
      builder.append(", musicDescriptionShelfRenderer=");
      builder.append(this.musicDescriptionShelfRenderer);
      builder.append(")");
      return builder.toString();
   }
}
