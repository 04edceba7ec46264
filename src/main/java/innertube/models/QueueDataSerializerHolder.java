/*
 * Returns the shared QueueDataSerializer instance instead of a new object.
 */
package innertube.models;

public final class QueueDataSerializerHolder {
   public final kotlinx.serialization.KSerializer serializer() {
      return QueueDataSerializer.INSTANCE;
   }
}
