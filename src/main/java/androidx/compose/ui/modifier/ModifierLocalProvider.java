package androidx.compose.ui.modifier;

import androidx.compose.runtime.Stable;
import androidx.compose.ui.Modifier;

import runtime.Intrinsics;

import functions.Function2;

import functions.OneArgFunction;

/**
 * Pairs a key with a value of type T and is itself a modifier element. The same value must come
 * back from each getValue call while the key stays the same.
 */
@Stable
public interface ModifierLocalProvider<T> extends Modifier.Element {
    ProvidableModifierLocal<T> getKey();

    T getValue();

    /**
     * Static forms of the element's default methods, which take the receiver as their first
     * argument. Each checks only its function or modifier argument for null and passes the
     * receiver on unchecked.
     */
    public final static class DefaultImpls {
        @Deprecated
        public static <T> boolean all(ModifierLocalProvider<T> modifierLocalProvider, OneArgFunction oneArgFunction) {
            Intrinsics.checkNotNullParameter(oneArgFunction, "predicate");
            return androidx.compose.ui.b.a(modifierLocalProvider, oneArgFunction);
        }

        @Deprecated
        public static <T> boolean any(ModifierLocalProvider<T> modifierLocalProvider, OneArgFunction oneArgFunction) {
            Intrinsics.checkNotNullParameter(oneArgFunction, "predicate");
            return androidx.compose.ui.b.b(modifierLocalProvider, oneArgFunction);
        }

        @Deprecated
        public static <T, R> R foldIn(ModifierLocalProvider<T> modifierLocalProvider, R r, Function2 function2) {
            Intrinsics.checkNotNullParameter(function2, "operation");
            // The cast to R is unchecked, so a wrong result type fails only where the caller uses
            // it.
            return (R) androidx.compose.ui.b.c(modifierLocalProvider, r, function2);
        }

        @Deprecated
        public static <T, R> R foldOut(ModifierLocalProvider<T> modifierLocalProvider, R r, Function2 function2) {
            Intrinsics.checkNotNullParameter(function2, "operation");
            return (R) androidx.compose.ui.b.d(modifierLocalProvider, r, function2);
        }

        @Deprecated
        public static <T> Modifier then(ModifierLocalProvider<T> modifierLocalProvider, Modifier modifier) {
            Intrinsics.checkNotNullParameter(modifier, "other");
            return androidx.compose.ui.a_2.a(modifierLocalProvider, modifier);
        }
    }
}
