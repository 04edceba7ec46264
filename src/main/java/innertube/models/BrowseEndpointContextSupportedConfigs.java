/*
 * Holds one BrowseEndpointContextMusicConfig value, which the annotation ties to
 * BrowseEndpointContextSupportedConfigsSerializer for kotlinx.serialization. The constructor
 * receives a mask of the elements that were read and refuses to build the object unless bit 0 is
 * set. equals, hashCode and toString all depend on that single field.
 */
package innertube.models;

@kotlinx.serialization.Serializable(with = BrowseEndpointContextSupportedConfigsSerializer.class)
public final class BrowseEndpointContextSupportedConfigs {
   public static final BrowseEndpointContextSupportedConfigsCompanion Companion = new BrowseEndpointContextSupportedConfigsCompanion();
   /**
    * May hold null, because the constructor checks only that the element was read, not what its
    * value is.
    */
   public final BrowseEndpointContextMusicConfig browseEndpointContextMusicConfig;

   public BrowseEndpointContextSupportedConfigs(int seen, BrowseEndpointContextMusicConfig browseEndpointContextMusicConfig) {
      super();
      // Construction completes only when bit 1 of seen is set. Otherwise throwMissingFieldException runs, and throw null
      // ends the constructor even if throwMissingFieldException returns.
      if ((seen & 1) != 1) {
         kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 1, BrowseEndpointContextSupportedConfigsSerializer.descriptor);
         throw null;
      }
      this.browseEndpointContextMusicConfig = browseEndpointContextMusicConfig;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BrowseEndpointContextSupportedConfigs)) {
         return false;
      } else {
         BrowseEndpointContextSupportedConfigs configs = (BrowseEndpointContextSupportedConfigs) other;
         // areEqual accepts null on either side, so two objects whose fields are both null compare
         // equal.
         return kotlin.jvm.internal.Intrinsics.areEqual(this.browseEndpointContextMusicConfig, configs.browseEndpointContextMusicConfig);
      }
   }

   @Override
   public final int hashCode() {
      // Calls hashCode on the field directly, so a null field throws NullPointerException here
      // even though equals and toString accept null.
      return this.browseEndpointContextMusicConfig.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("BrowseEndpointContextSupportedConfigs(browseEndpointContextMusicConfig=");
      builder.append(this.browseEndpointContextMusicConfig);
      builder.append(")");
      return builder.toString();
   }
}
