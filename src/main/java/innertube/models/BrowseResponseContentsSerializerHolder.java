package innertube.models;

public final class BrowseResponseContentsSerializerHolder {
   /**
    * Every call returns the same INSTANCE object.
    */
   public final z9.b serializer() {
      return BrowseResponseContentsSerializer.INSTANCE;
   }
}
