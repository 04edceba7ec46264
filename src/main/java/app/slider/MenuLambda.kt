/*
 * Packs thirteen two-argument functions into one class, picking the behaviour from the
 * constructor's kind; the companion holds one shared instance per kind, 0 to 12. invoke casts both
 * arguments to the types its kind expects, so other types throw. Most kinds take an accumulator
 * and a CoroutineContext.Element, the shape of a CoroutineContext.fold operation. Kinds 3 and 4 go
 * through plusElement, and kinds 11 and 12 go through serializerFor.
 */
package app.slider

import androidx.compose.runtime.Composer
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ThreadContextElement

class MenuLambda(private val kind: Int) : (Any?, Any?) -> Any? {

    /**
     * Only kind 3 takes the first branch. It drops any element with the same key from acc and
     * returns element alone if nothing is left; otherwise, when a q3.d.n element remains, it
     * passes that element first to y8.c_2. Every other kind returns acc.plus(element).
     */
    fun plusElement(element: CoroutineContext.Element, acc: CoroutineContext): CoroutineContext {
        var result: CoroutineContext = element
        when (kind) {
            3 -> {
                val removed = acc.minusKey(element.key)
                if (removed !== EmptyCoroutineContext) {
                    val interceptor = removed[q3.d.n] as ContinuationInterceptor?
                    result = if (interceptor == null) {
                        y8.c_2(element, removed)
                    } else {
                        // Keep the interceptor outermost so it is found quickly
                        val left = removed.minusKey(q3.d.n)
                        if (left === EmptyCoroutineContext) {
                            y8.c_2(interceptor, element)
                        } else {
                            y8.c_2(interceptor, y8.c_2(element, left))
                        }
                    }
                }
                return result
            }
            else -> return acc.plus(element)
        }
    }

    /**
     * Kind 11 returns the f.p0 result as it is, while every other kind wraps a non-null result
     * with e_2.N and keeps null. The !! makes a null from f.v0 throw NullPointerException.
     */
    fun serializerFor(clazz: n9.c_2, types: List<*>): z9.b? {
        when (kind) {
            11 -> {
                val serializers = com.bumptech.glide.f.v0(fa.b.a, types, true)!!
                return com.bumptech.glide.f.p0(clazz, serializers, app.player2.OuterParams(types, 1))
            }
            else -> {
                val serializers = com.bumptech.glide.f.v0(fa.b.a, types, true)!!
                val serializer = com.bumptech.glide.f.p0(clazz, serializers, app.player2.OuterParams(types, 2))
                return if (serializer != null) com.bumptech.glide.e_2.N(serializer) else null
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // Empty composable content
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // This is the Compose skip check. A changed of 2 masks to 2 and skips when the
                // composer is skipping, while 3 masks to 3 and falls through; either way nothing
                // is emitted.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // The first argument is only type-checked. The result is true when the first component
            // lies outside 36..100, so 20 gives true and 50 gives false.
            1 -> {
                (p1 as Number).toInt()
                val hsl = p2 as FloatArray
                return hsl[0] !in 36f..100f
            }
            2 -> {
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                return if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            3, 4 -> {
                val acc = p1 as CoroutineContext
                return plusElement(p2 as CoroutineContext.Element, acc)
            }
            5 -> {
                val result = p1 as Boolean
                p2 as CoroutineContext.Element
                return result
            }
            6 -> return p1 == p2
            7 -> {
                val count = (p1 as Number).toInt()
                p2 as CoroutineContext.Element
                return count + 1
            }
            // Counts ThreadContextElements and passes other elements through. From 0, the first
            // one returns the element itself; the next sees a non-Int, counts it as 1 and gives 2,
            // then 3, and so on.
            8 -> {
                val element = p2 as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    val count = p1 as? Int ?: 1
                    return if (count == 0) element else count + 1
                }
                return p1
            }
            9 -> {
                val found = p1 as ThreadContextElement<*>?
                val element = p2 as CoroutineContext.Element
                // Keeps the first ThreadContextElement found; until one appears, the result stays
                // null.
                return found ?: (element as? ThreadContextElement<*>)
            }
            10 -> {
                val state = p1 as w9.c0_2
                val element = p2 as CoroutineContext.Element
                // Each ThreadContextElement is applied to state.a. The returned value goes into b
                // and the element into c at the same index d, which then grows by one, so b and c
                // need a slot for every such element.
                if (element is ThreadContextElement<*>) {
                    val value = element.updateThreadContext(state.a)
                    val index = state.d
                    state.b[index] = value
                    state.d = index + 1
                    state.c[index] = element as ThreadContextElement<Any?>
                }
                return state
            }
            11 -> return serializerFor(p1 as n9.c_2, p2 as List<*>)
            else -> return serializerFor(p1 as n9.c_2, p2 as List<*>)
        }
    }

    companion object {
        @JvmField
        val composableSingleton = MenuLambda(0)

        @JvmField
        val hslFilter = MenuLambda(1)

        @JvmField
        val joinToString = MenuLambda(2)

        @JvmField
        val plusContext = MenuLambda(3)

        @JvmField
        val foldPlus = MenuLambda(4)

        @JvmField
        val passResult = MenuLambda(5)

        @JvmField
        val equalsPredicate = MenuLambda(6)

        @JvmField
        val incrementCount = MenuLambda(7)

        @JvmField
        val countThreadElements = MenuLambda(8)

        @JvmField
        val findThreadElement = MenuLambda(9)

        @JvmField
        val updateThreadContext = MenuLambda(10)

        @JvmField
        val createTypeFallback = MenuLambda(11)

        @JvmField
        val createType = MenuLambda(12)
    }
}
