/*
 * Extensions that read a MutableState<Long> and write a MutableState<Boolean> through value.
 */
@file:JvmName("PlayerComposables")

package app.ui

import androidx.compose.runtime.MutableState

// Helper functions to make the call site cleaner
fun MutableState<Long>.readLongState(): Long = this.value
fun MutableState<Boolean>.setBooleanState(value: Boolean) {
    this.value = value
}
