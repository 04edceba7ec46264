/*
 * Wraps a DispatchLambda as a LiveData Observer that passes every value to the function, whatever
 * type is, and takes its equality and hash code from the wrapped function, so two wrappers around
 * the same function compare equal.
 */
package app.player3

import androidx.lifecycle.Observer

import app.callbacks.DispatchLambda
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(function: DispatchLambda, private val type: Int) :
        Observer<Any?>, FunctionAdapter {

        val function: (Any?) -> Unit = function

        override fun onChanged(value: Any?) {
            when (type) {
                0 -> function.invoke(value)
                else -> {
                    function.invoke(value)
                }
            }
        }

        override fun equals(other: Any?): Boolean =
            when (type) {
                // Equal only to another Observer that also implements FunctionAdapter and exposes
                // an equal function delegate; anything else, null included, compares unequal.
                0 -> if (other is Observer<*> && other is FunctionAdapter) function == other.getFunctionDelegate() else false
                else -> {
                    if (other is Observer<*> && other is FunctionAdapter) function == other.getFunctionDelegate() else false
                }
            }

        override fun getFunctionDelegate(): Function<*> = function

        override fun hashCode(): Int =
            when (type) {
                0 -> function.hashCode()
                else -> {
                    function.hashCode()
                }
            }
    }
