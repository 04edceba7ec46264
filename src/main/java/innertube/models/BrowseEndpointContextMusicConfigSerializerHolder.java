/*
 * Hands out the shared BrowseEndpointContextMusicConfigSerializer instance from its serializer
 * method.
 */
package innertube.models;

public final class BrowseEndpointContextMusicConfigSerializerHolder {
   public final kotlinx.serialization.KSerializer serializer() {
      return BrowseEndpointContextMusicConfigSerializer.INSTANCE;
   }
}
