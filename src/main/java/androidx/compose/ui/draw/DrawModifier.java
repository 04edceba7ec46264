package androidx.compose.ui.draw;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

import functions.OneArgFunction;
import functions.TwoArgFunction;

public interface DrawModifier extends Modifier.Element
{
    void draw(final ContentDrawScope p0);

    /**
     * Static forms of the Modifier operations. Each passes the modifier and its arguments
     * unchanged to a shared helper and returns that result.
     */
    final class DefaultImpls
    {
        @Deprecated
        public static boolean all(final DrawModifier modifier, final OneArgFunction predicate) {
            return androidx.compose.ui.b.a(modifier, predicate);
        }

        @Deprecated
        public static boolean any(final DrawModifier modifier, final OneArgFunction predicate) {
            return androidx.compose.ui.b.b(modifier, predicate);
        }

        /**
         * The result is cast to R unchecked. A wrong R fails only where the caller uses the value,
         * and the same holds for foldOut.
         */
        @Deprecated
        public static <R> R foldIn(final DrawModifier modifier, final R initial, final TwoArgFunction operation) {
            return (R) androidx.compose.ui.b.c(modifier, initial, operation);
        }

        @Deprecated
        public static <R> R foldOut(final DrawModifier modifier, final R initial, final TwoArgFunction operation) {
            return (R) androidx.compose.ui.b.d(modifier, initial, operation);
        }

        @Deprecated
        public static Modifier then(final DrawModifier modifier, final Modifier other) {
            return androidx.compose.ui.a_2.a(modifier, other);
        }
    }
}
