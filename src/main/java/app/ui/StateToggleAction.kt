/*
 * No-argument action that sets, clears, flips or steps a shared state depending on actionId.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.player4.CounterState

class StateToggleAction(
  val state: MutableState<Any?>,
  val actionId: Int,
) : () -> Unit {
  override fun invoke() {
    when (actionId) {
      @Suppress("UNCHECKED_CAST")
      0 -> (state as MutableState<Boolean>).setBooleanState(true)
      1 -> state.value = false
      2 -> state.value = false
      3 -> state.value = false
      4 -> state.value = true
      5 -> state.value = false
      6 -> state.value = false
      // Ids 7 and 8 step the counter read through CounterState.read down or up by one. Id 12 and
      // unlisted ids flip the value, which throws if the value is not a Boolean.
      7 -> state.value = CounterState.read(state) - 1
      8 -> state.value = CounterState.read(state) + 1
      9 -> state.value = false
      10 -> state.value = true
      11 -> state.value = true
      12 -> state.value = !(state.value as Boolean)
      13 -> state.value = false
      else -> state.value = !(state.value as Boolean)
    }
  }
}
