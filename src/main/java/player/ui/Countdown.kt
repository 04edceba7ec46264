/*
 * Ticks a nullable millisecond value in a StateFlow until it is cleared or the coroutine is
 * cancelled; setting the value to null from outside also ends the loop at its next check.
 */
package player.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive

// Counts the value down by one second every second and clears it once it would reach zero.
internal suspend fun CoroutineScope.countDown(source: MutableStateFlow<Long?>) {
    while (isActive && source.value != null) {
        delay(1000)
        // With 2500 as the start, the values go 1500, 500, then null. A result of zero or below
        // becomes null, which ends the loop.
        val newValue = source.value?.let { it - 1000L }?.takeIf { it > 0 }
        source.emit(newValue)
    }
}
