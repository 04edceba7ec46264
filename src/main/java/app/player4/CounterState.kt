/*
 * Casts the state's current value to Int; null or any non-Int value throws.
 */
package app.player4

import androidx.compose.runtime.MutableState

/**
 * Reads a counter kept in a Compose state.
 */
object CounterState {
    @JvmStatic
    fun read(state: MutableState<Any?>): Int = state.value as Int
}
