/*
 * Returns the shared ButtonRendererSerializer instance instead of a new object.
 */
package innertube.models;

public final class ButtonRendererSerializerHolder {
   public final kotlinx.serialization.KSerializer serializer() {
      return ButtonRendererSerializer.INSTANCE;
   }
}
