/*
 * Suspending predicate that reports whether a count is above zero.
 */
package app.flow.collect

class PositiveCountCheck : suspend (Int) -> Boolean {
    override suspend fun invoke(count: Int): Boolean {
        return count > 0
    }
}
