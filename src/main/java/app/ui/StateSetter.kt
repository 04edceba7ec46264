/*
 * Writes an incoming value into a shared state holder, with setterId choosing how the value is
 * cast or converted before it is stored.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class StateSetter(
  val state: MutableState<Any?>,
  val setterId: Int,
) : (Any?) -> Unit {
  override fun invoke(newValue: Any?) {
    when (setterId) {
      @Suppress("UNCHECKED_CAST")
      0 -> (state as MutableState<Boolean>).setBooleanState(newValue as Boolean)
      1 -> state.value = newValue as Boolean
      2 -> state.value = newValue as Boolean
      3 -> state.value = newValue as Boolean
      4 -> state.value = newValue as Boolean
      // Any Number is accepted and truncated toward zero, so 3.7 becomes 3; a non-Number value
      // throws.
      5 -> state.value = (newValue as Number).toInt()
      6 -> state.value = newValue as TextFieldValue
      7 -> state.value = (newValue as Number).toLong()
      else -> state.value = (newValue as Number).toLong()
    }
  }
}
