package app.player;

/**
 * Hands out the single shared instance, so descriptors are never rebuilt.
 */
public final class PipedResponseCompanion {
    public final z9.b serializer() {
        return PipedResponseSerializer.instance;
    }
}
