/*
 * Holds one field, pageType, for a class encoded and decoded by
 * BrowseEndpointContextMusicConfigSerializer. Equality, hashing and text form all depend on that
 * field alone.
 */
package innertube.models;

@kotlinx.serialization.Serializable(with = BrowseEndpointContextMusicConfigSerializer.class)
public final class BrowseEndpointContextMusicConfig {
    public static final BrowseEndpointContextMusicConfigCompanion Companion;
    public final String pageType;
    
    static {
        Companion = new BrowseEndpointContextMusicConfigCompanion();
    }
    
    /**
     * seenFields is a bit mask of the fields the decoder found. Only bit 0 is checked and other
     * bits are ignored, so 0x3 passes and 0x2 fails.
     */
    public BrowseEndpointContextMusicConfig(final int seenFields, final String pageType) {
        // pageType is required: without bit 0 in seenFields, throwMissingFieldException is called and construction ends in
        // an exception.
        if (0x1 != (seenFields & 0x1)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seenFields, 1, BrowseEndpointContextMusicConfigSerializer.descriptor);
            throw null;
        }
        this.pageType = pageType;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BrowseEndpointContextMusicConfig)) {
            return false;
        }
        final BrowseEndpointContextMusicConfig browseEndpointContextMusicConfig = (BrowseEndpointContextMusicConfig)o;
        // Intrinsics.areEqual treats two null pageType values as equal.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.pageType, browseEndpointContextMusicConfig.pageType);
    }
    
    @Override
    public final int hashCode() {
        return this.pageType.hashCode();
    }
    
    @Override
    public final String toString() {
        // For a pageType of X the result reads BrowseEndpointContextMusicConfig(pageType=X).
        return new StringBuilder("BrowseEndpointContextMusicConfig(pageType=").append(this.pageType).append(")").toString();
    }
}
