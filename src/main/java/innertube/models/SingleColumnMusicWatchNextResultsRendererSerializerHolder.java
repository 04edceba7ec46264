package innertube.models;

public final class SingleColumnMusicWatchNextResultsRendererSerializerHolder {
   /**
    * Every call returns the same INSTANCE object.
    */
   public final z9.b serializer() {
      return SingleColumnMusicWatchNextResultsRendererSerializer.INSTANCE;
   }
}
