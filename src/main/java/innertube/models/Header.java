/*
 * Holds three renderer fields decoded by HeaderSerializer. All three must be marked as seen during
 * decoding, yet any of them may be null. Equality, hashing and text form combine the three fields
 * in declaration order.
 */
package innertube.models;

@kotlinx.serialization.Serializable(with = HeaderSerializer.class)
public final class Header {
    public static final HeaderCompanion Companion;
    public final MusicTwoRowItemRenderer musicTwoRowItemRenderer;
    public final MusicResponsiveListItemRenderer musicResponsiveListItemRenderer;
    public final MusicCarouselShelfBasicHeaderRenderer musicCarouselShelfBasicHeaderRenderer;
    
    static {
        Companion = new HeaderCompanion();
    }
    
    public Header(final int seenFields, final MusicTwoRowItemRenderer musicTwoRowItemRenderer, final MusicResponsiveListItemRenderer musicResponsiveListItemRenderer, final MusicCarouselShelfBasicHeaderRenderer musicCarouselShelfBasicHeaderRenderer) {
        // 0x7 covers bits 0 to 2, so all three bits must be set. A mask with bit 1 clear, such as
        // 0x5, masks to 5 rather than 7 and takes the throw.
        if (0x7 != (seenFields & 0x7)) {
            // The expected mask 7 is passed along so the exception can work out which of the
            // expected bits are absent.
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seenFields, 7, HeaderSerializer.descriptor);
            // Never reached, because throwMissingFieldException always throws.
            throw null;
        }
        this.musicTwoRowItemRenderer = musicTwoRowItemRenderer;
        this.musicResponsiveListItemRenderer = musicResponsiveListItemRenderer;
        this.musicCarouselShelfBasicHeaderRenderer = musicCarouselShelfBasicHeaderRenderer;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Header)) {
            return false;
        }
        final Header header = (Header)o;
        // Fields are compared in declaration order with areEqual, which is true for two nulls, and
        // the first differing field ends the check.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.musicTwoRowItemRenderer, header.musicTwoRowItemRenderer) && kotlin.jvm.internal.Intrinsics.areEqual(this.musicResponsiveListItemRenderer, header.musicResponsiveListItemRenderer) && kotlin.jvm.internal.Intrinsics.areEqual(this.musicCarouselShelfBasicHeaderRenderer, header.musicCarouselShelfBasicHeaderRenderer);
    }
    
    @Override
    public final int hashCode() {
        // With field hashes a, b and c the result is (a*31 + b)*31 + c, so 1, 2 and 3 give 961 +
        // 62 + 3 = 1026. A null field counts as 0, and int overflow wraps silently.
        final MusicTwoRowItemRenderer musicTwoRowItemRenderer = this.musicTwoRowItemRenderer;
        int twoRowHash;
        if (musicTwoRowItemRenderer == null) {
            twoRowHash = 0;
        }
        else {
            twoRowHash = musicTwoRowItemRenderer.hashCode();
        }
        final int firstPart = twoRowHash * 31;
        final MusicResponsiveListItemRenderer musicResponsiveListItemRenderer = this.musicResponsiveListItemRenderer;
        int listItemHash;
        if (musicResponsiveListItemRenderer == null) {
            listItemHash = 0;
        }
        else {
            listItemHash = musicResponsiveListItemRenderer.hashCode();
        }
        final int secondPart = (firstPart + listItemHash) * 31;
        final MusicCarouselShelfBasicHeaderRenderer musicCarouselShelfBasicHeaderRenderer = this.musicCarouselShelfBasicHeaderRenderer;
        int headerHash;
        if (musicCarouselShelfBasicHeaderRenderer == null) {
            headerHash = 0;
        }
        else {
            headerHash = musicCarouselShelfBasicHeaderRenderer.hashCode();
        }
        return secondPart + headerHash;
    }
    
    @Override
    public final String toString() {
        // Prints the fields in the same order that equals and hashCode use, with null fields shown
        // as null.
        return "Header(musicTwoRowItemRenderer=" + this.musicTwoRowItemRenderer + ", musicResponsiveListItemRenderer=" + this.musicResponsiveListItemRenderer + ", musicCarouselShelfBasicHeaderRenderer=" + this.musicCarouselShelfBasicHeaderRenderer + ")";
    }
}
