/*
 * Turns an index into the transformed list element; an out-of-range index throws from List.get.
 */
package app.player.controls

class ListItemMapper<T, R>(
    private val transform: (T) -> R,
    private val items: List<T>
) : (Int) -> R {

    override fun invoke(index: Int): R {
        return transform(items.get(index))
    }
}
