package app.player;

/**
 * Returns the single shared serializer instance and never creates a new one.
 */
public final class AudioStreamCompanion {
    public final z9.b serializer() {
        return AudioStreamSerializer.instance;
    }
}
