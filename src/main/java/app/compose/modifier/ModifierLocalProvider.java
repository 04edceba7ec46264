/*
 * A modifier element that supplies one value for a ProvidableModifierLocal key and exposes both
 * through two getters. Its DefaultImpls holds static bodies for the Modifier.Element operations.
 * Each one null-checks its function or modifier argument, then forwards to
 * Modifier.Element.DefaultImpls with the provider as the element.
 */
package app.compose.modifier;

import androidx.compose.runtime.Stable;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.modifier.ProvidableModifierLocal;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

@Stable
public interface ModifierLocalProvider<T> extends Modifier.Element {
    /**
     * The key names the modifier local whose value this element supplies through getValue.
     */
    ProvidableModifierLocal<T> getKey();

    T getValue();

    /**
     * Each method forwards its arguments unchanged, so the provider behaves like any other
     * Modifier.Element here. The argument check is the only step added.
     */
    public final static class DefaultImpls {
        @Deprecated
        public static <T> boolean all(ModifierLocalProvider<T> modifierLocalProvider, Function1 predicate) {
            Intrinsics.checkNotNullParameter(predicate, "predicate");
            return Modifier.Element.DefaultImpls.all(modifierLocalProvider, predicate);
        }

        @Deprecated
        public static <T> boolean any(ModifierLocalProvider<T> modifierLocalProvider, Function1 predicate) {
            Intrinsics.checkNotNullParameter(predicate, "predicate");
            return Modifier.Element.DefaultImpls.any(modifierLocalProvider, predicate);
        }

        @Deprecated
        public static <T, R> R foldIn(ModifierLocalProvider<T> modifierLocalProvider, R initial, Function2 operation) {
            Intrinsics.checkNotNullParameter(operation, "operation");
            // The cast to R is unchecked, so an operation that returns another type fails only
            // where the caller uses the result.
            return (R) Modifier.Element.DefaultImpls.foldIn(modifierLocalProvider, initial, operation);
        }

        @Deprecated
        public static <T, R> R foldOut(ModifierLocalProvider<T> modifierLocalProvider, R initial, Function2 operation) {
            Intrinsics.checkNotNullParameter(operation, "operation");
            return (R) Modifier.Element.DefaultImpls.foldOut(modifierLocalProvider, initial, operation);
        }

        @Deprecated
        public static <T> Modifier then(ModifierLocalProvider<T> modifierLocalProvider, Modifier other) {
            Intrinsics.checkNotNullParameter(other, "other");
            // A null other fails in the check above, before forwarding.
            return Modifier.Element.DefaultImpls.then(modifierLocalProvider, other);
        }
    }
}
