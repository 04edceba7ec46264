package innertube.models;

public final class QueueDataSerializerHolder {
   /**
    * Every call returns the same INSTANCE object.
    */
   public final z9.b serializer() {
      return QueueDataSerializer.INSTANCE;
   }
}
