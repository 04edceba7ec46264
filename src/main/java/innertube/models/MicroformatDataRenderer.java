/*
 * Carries one urlCanonical string decoded by MicroformatDataRendererSerializer. equals, hashCode
 * and toString depend on that string alone.
 */
package innertube.models;

@kotlinx.serialization.Serializable(with = MicroformatDataRendererSerializer.class)
public final class MicroformatDataRenderer {
    public static final MicroformatDataRendererCompanion Companion;
    public final String urlCanonical;
    
    static {
        Companion = new MicroformatDataRendererCompanion();
    }
    
    /**
     * Any mask with bit 0 set passes, such as 0x1 or 0x3. A null urlCanonical is still accepted
     * once the bit is set.
     */
    public MicroformatDataRenderer(final int seenFields, final String urlCanonical) {
        // Bit 0 marks urlCanonical as seen. Without it, throwMissingFieldException is called and construction ends in an
        // exception.
        if (0x1 != (seenFields & 0x1)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seenFields, 1, MicroformatDataRendererSerializer.descriptor);
            throw null;
        }
        this.urlCanonical = urlCanonical;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MicroformatDataRenderer)) {
            return false;
        }
        final MicroformatDataRenderer microformatDataRenderer = (MicroformatDataRenderer)o;
        // Two instances whose urlCanonical are both null compare equal.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.urlCanonical, microformatDataRenderer.urlCanonical);
    }
    
    @Override
    public final int hashCode() {
        final String urlCanonical = this.urlCanonical;
        int hashCode;
        // Null hashes to 0, consistent with equals treating two nulls as equal.
        if (urlCanonical == null) {
            hashCode = 0;
        }
        else {
            hashCode = urlCanonical.hashCode();
        }
        return hashCode;
    }
    
    @Override
    public final String toString() {
        // StringBuilder.append prints a null urlCanonical as null.
        return new StringBuilder("MicroformatDataRenderer(urlCanonical=").append(this.urlCanonical).append(")").toString();
    }
}
