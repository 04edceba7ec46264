/*
 * Returns the shared SingleColumnMusicWatchNextResultsRendererSerializer instance instead of a new
 * object.
 */
package innertube.models;

public final class SingleColumnMusicWatchNextResultsRendererSerializerHolder {
   public final kotlinx.serialization.KSerializer serializer() {
      return SingleColumnMusicWatchNextResultsRendererSerializer.INSTANCE;
   }
}
