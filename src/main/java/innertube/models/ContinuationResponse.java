/*
 * Holds the single continuationContents field, decoded by ContinuationResponseSerializer. equals,
 * hashCode and toString compare, hash and print only that field.
 */
package innertube.models;

@kotlinx.serialization.Serializable(with = ContinuationResponseSerializer.class)
public final class ContinuationResponse {
    public static final ContinuationResponseCompanion Companion;
    public final ContinuationContents continuationContents;
    
    static {
        Companion = new ContinuationResponseCompanion();
    }
    
    /**
     * The field has to be marked as seen but may be null. Only bit 0 of seenFields is checked.
     */
    public ContinuationResponse(final int seenFields, final ContinuationContents continuationContents) {
        // Without bit 0 in seenFields, throwMissingFieldException is called and construction ends in an exception.
        if (0x1 != (seenFields & 0x1)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seenFields, 1, ContinuationResponseSerializer.descriptor);
            throw null;
        }
        this.continuationContents = continuationContents;
    }
    
    @Override
    public final boolean equals(final Object o) {
        // Through areEqual, two responses whose continuationContents are both null count as equal.
        return this == o || (o instanceof ContinuationResponse && kotlin.jvm.internal.Intrinsics.areEqual(this.continuationContents, ((ContinuationResponse)o).continuationContents));
    }
    
    @Override
    public final int hashCode() {
        final ContinuationContents continuationContents = this.continuationContents;
        int hashCode;
        // A null field hashes to 0, in line with equals treating two nulls as equal.
        if (continuationContents == null) {
            hashCode = 0;
        }
        else {
            hashCode = continuationContents.hashCode();
        }
        return hashCode;
    }
    
    @Override
    public final String toString() {
        // String concatenation prints a null field as null.
        return "ContinuationResponse(continuationContents=" + this.continuationContents + ")";
    }
}
