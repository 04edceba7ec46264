package app.player;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@kotlinx.serialization.Serializable
public final class PipedResponse {
    public static final PipedResponseCompanion Companion = new PipedResponseCompanion();
    /**
     * Built once and shared by the serializer's serialize, deserialize and childSerializers
     * methods.
     */
    public static final kotlinx.serialization.KSerializer[] childSerializers = {new kotlinx.serialization.internal.ArrayListSerializer(AudioStreamSerializer.instance)};
    public final List audioStreams;

    /**
     * Bit 1 of seen means audioStreams was decoded. Without it, construction fails.
     */
    public PipedResponse(int seen, List list) {
        // The field is required; report it when missing.
        if (1 != (seen & 1)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 1, PipedResponseSerializer.descriptor);
            // Throwing null guarantees an exception even if throwMissingFieldException returns
            // normally.
            throw null;
        }
        this.audioStreams = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PipedResponse)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.audioStreams, ((PipedResponse) obj).audioStreams)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Assumes audioStreams is non-null, which the seen check is meant to ensure.
        return this.audioStreams.hashCode();
    }

    @Override
    public final String toString() {
        return "PipedResponse(audioStreams=" + this.audioStreams + ")";
    }
}
