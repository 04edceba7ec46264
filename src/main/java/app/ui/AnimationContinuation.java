/*
 * Holds the saved state of the suspending PlayerComposables.animateSequence between suspensions:
 * the resumed result, a step label, an iterator and the current Animatable. When resumed, it
 * re-enters animateSequence with itself as the continuation.
 */
package app.ui;

import androidx.compose.animation.core.Animatable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class AnimationContinuation extends ContinuationImpl {
    /**
     * Value or exception delivered on resumption; stored before animateSequence is called again.
     */
    public Object result;
    public int label;
    public Iterator iterator;
    public Animatable animatable;

    @Override
    public final Object invokeSuspend(Object it) {
        // Saved first, so animateSequence can read the resumed value from this object.
        this.result = it;
        // Sets the sign bit and keeps the low bits of label intact, so the step label survives
        // while the object is marked as resumed.
        this.label |= Integer.MIN_VALUE;
        // The two null arguments come with this continuation; animateSequence is re-entered with
        // this object.
        return PlayerComposables.animateSequence(null, null, this);
    }

    protected AnimationContinuation() {
        super(null);
    }
}
