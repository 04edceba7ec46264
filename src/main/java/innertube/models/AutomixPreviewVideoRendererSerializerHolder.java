/*
 * Gives callers the shared AutomixPreviewVideoRendererSerializer instance instead of a new object.
 */
package innertube.models;

public final class AutomixPreviewVideoRendererSerializerHolder {
   public final kotlinx.serialization.KSerializer serializer() {
      return AutomixPreviewVideoRendererSerializer.INSTANCE;
   }
}
