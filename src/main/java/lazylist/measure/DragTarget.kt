/*
 * An interface for lending Int offset animations; prepareItem is a suspend function, so a caller
 * can be paused until it returns one or null.
 */
package lazylist.measure

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/**
 * Source of the offset animations that items borrow while a reorder animates them: prepareItem
 * hands one out (null when none is free) and releaseItem takes it back.
 */
interface DragTarget {
    suspend fun prepareItem(): Animatable<Int, AnimationVector1D>?

    fun releaseItem(animatable: Animatable<Int, AnimationVector1D>)
}
