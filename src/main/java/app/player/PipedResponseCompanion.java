/*
 * Gives static access to the one shared PipedResponseSerializer instance.
 */
package app.player;

public final class PipedResponseCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return PipedResponseSerializer.instance;
    }
}
