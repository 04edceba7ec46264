package innertube.models;

public final class ButtonRendererSerializerHolder {
   /**
    * Every call returns the same INSTANCE object.
    */
   public final z9.b serializer() {
      return ButtonRendererSerializer.INSTANCE;
   }
}
