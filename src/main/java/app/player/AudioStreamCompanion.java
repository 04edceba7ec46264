/*
 * Gives static access to the one shared AudioStreamSerializer instance.
 */
package app.player;

public final class AudioStreamCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return AudioStreamSerializer.instance;
    }
}
