/*
 * Wraps a PlayerHolder as a no-argument function: kind 0 resets the holder and then empties the
 * player's media items, and any other kind only pauses playback.
 */
package app.player3

import app.player2.PlayerHolder

/** provides an invokable action */
internal class PlayerClearAction(
    private val controller: PlayerHolder,
    private val kind: Int
): () -> Unit {

    override fun invoke() {
        when(kind) {
            0 -> {
                controller.reset()
                controller.player.clearMediaItems()
            }
            else -> {
                controller.player.pause()
            }
        }
    }
}
