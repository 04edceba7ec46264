/*
 * Declares a Compose modifier element that draws, plus static helpers that forward each
 * Modifier.Element default operation, unchanged, to Modifier.Element.DefaultImpls.
 */
package app.compose.draw;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface DrawModifier extends Modifier.Element
{
    /**
     * The scope's drawContent call draws the wrapped content, so an implementation that never
     * calls it leaves that content undrawn.
     */
    void draw(final ContentDrawScope p0);

    final class DefaultImpls
    {
        @Deprecated
        public static boolean all(final DrawModifier modifier, final Function1 predicate) {
            return Modifier.Element.DefaultImpls.all(modifier, predicate);
        }

        @Deprecated
        public static boolean any(final DrawModifier modifier, final Function1 predicate) {
            return Modifier.Element.DefaultImpls.any(modifier, predicate);
        }

        @Deprecated
        public static <R> R foldIn(final DrawModifier modifier, final R initial, final Function2 operation) {
            // The cast to R is unchecked, so a value of another type from operation fails only
            // where the caller uses the result.
            return (R) Modifier.Element.DefaultImpls.foldIn(modifier, initial, operation);
        }

        @Deprecated
        public static <R> R foldOut(final DrawModifier modifier, final R initial, final Function2 operation) {
            return (R) Modifier.Element.DefaultImpls.foldOut(modifier, initial, operation);
        }

        @Deprecated
        public static Modifier then(final DrawModifier modifier, final Modifier other) {
            // Delegates the chaining, keeping this element before other in the result.
            return Modifier.Element.DefaultImpls.then(modifier, other);
        }
    }
}
