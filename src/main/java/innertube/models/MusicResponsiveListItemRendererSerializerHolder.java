/*
 * Returns the shared MusicResponsiveListItemRendererSerializer instance instead of creating a new
 * one.
 */
package innertube.models;

public final class MusicResponsiveListItemRendererSerializerHolder {
   public final kotlinx.serialization.KSerializer serializer() {
      return MusicResponsiveListItemRendererSerializer.INSTANCE;
   }
}
