/*
 * Adapts either a painter object or a suspend function into a flow collector, with kind 0 or 1
 * chosen by the constructor used. emit dispatches on that kind. Equality and hashing both go
 * through getFunctionDelegate, so two adapters compare equal when their delegates do.
 */
package image

import kotlinx.coroutines.flow.FlowCollector

// Forwards collected values either to the painter's state update or to a wrapped suspend function.
class FlowCollectorAdapter
private constructor(
    val kind: Int,
    val receiver: Any,
) : FlowCollector<Any?>, kotlin.jvm.internal.FunctionAdapter {

    constructor(owner: v_2) : this(0, owner)

    constructor(function: suspend (Any?) -> Any?) : this(1, function)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Kind 0 casts each emitted value to l_2, so a value of any other type throws
            // ClassCastException here.
            0 -> (receiver as v_2).b(value as l_2)
            else -> (receiver as suspend (Any?) -> Any?).invoke(value)
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is FlowCollector<*> && other is kotlin.jvm.internal.FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = when (kind) {
        0 -> kotlin.jvm.internal.a_2(
            receiver as v_2,
            v_2::class.java,
            "updateState",
            "updateState(Lcoil/compose/AsyncImagePainter\$State;)V",
            4
        )
        else -> receiver as Function2<*, *, *>
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
