package innertube.models;

public final class BrowseEndpointContextMusicConfigSerializerHolder {
   /**
    * Every call returns the same INSTANCE object.
    */
   public final z9.b serializer() {
      return BrowseEndpointContextMusicConfigSerializer.INSTANCE;
   }
}
