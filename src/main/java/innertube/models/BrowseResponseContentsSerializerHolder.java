/*
 * Returns the shared BrowseResponseContentsSerializer instance instead of a new one.
 */
package innertube.models;

public final class BrowseResponseContentsSerializerHolder {
   public final kotlinx.serialization.KSerializer serializer() {
      return BrowseResponseContentsSerializer.INSTANCE;
   }
}
