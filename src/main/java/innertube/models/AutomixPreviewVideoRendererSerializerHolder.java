package innertube.models;

public final class AutomixPreviewVideoRendererSerializerHolder {
   /**
    * Every call returns the same INSTANCE object.
    */
   public final z9.b serializer() {
      return AutomixPreviewVideoRendererSerializer.INSTANCE;
   }
}
