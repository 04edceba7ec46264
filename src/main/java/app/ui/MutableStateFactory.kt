/*
 * Gives back a new Compose MutableState seeded with initialValue on each invoke, so every call
 * yields its own state object.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class  MutableStateFactory(
    private val initialValue: Int,
    private val typeId: Int,
) : () -> MutableState<Int> {
    private fun createMutableState(): MutableState<Int> {
        val state:MutableState<Int> = mutableStateOf(value = initialValue)
        return state
    }

    override fun invoke(): MutableState<Int>  =createMutableState()
}
