/*
 * Holds one stream's URL and bitrate as an immutable value, and its equality, hash and text form
 * all cover both fields. Its constructor accepts only a complete field set read by
 * AudioStreamSerializer.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

@kotlinx.serialization.Serializable
public final class AudioStream {
    public static final AudioStreamCompanion Companion = new AudioStreamCompanion();
    public final String url;

    /**
     * seen has one bit for each field that was read: 1 for url and 2 for bitrate. Any value
     * missing either bit is rejected, such as 1 (url only) or 0.
     */
    public AudioStream(int seen, long bitrate, String url) {
        // Both fields are required; report the missing ones.
        if (3 != (seen & 3)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 3, AudioStreamSerializer.descriptor);
            // Reached only if throwMissingFieldException returns. Throwing null raises
            // NullPointerException, so construction never completes with a field missing.
            throw null;
        }
        this.url = url;
        this.bitrate = bitrate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioStream)) {
            return false;
        }
        AudioStream audioStream = (AudioStream) obj;
        if (!Intrinsics.areEqual(this.url, audioStream.url)) {
            return false;
        }
        if (this.bitrate == audioStream.bitrate) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the 64-bit bitrate into 32 bits by XORing its high and low halves, the same way
        // Long.hashCode does.
        return (this.url.hashCode() * 31) + ((int) (this.bitrate ^ (this.bitrate >>> 32)));
    }

    @Override
    public final String toString() {
        return "AudioStream(url=" + this.url + ", bitrate=" + this.bitrate + ")";
    }

    public final long bitrate;
}
