package app.theme;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.jvm.functions.Function0;

public abstract class AppearanceLocal {

    /**
     * Static local: changing the provided value recomposes the whole provided subtree; unprovided
     * reads throw IllegalStateException.
     */
    public static final ProvidableCompositionLocal<Appearance> LocalAppearance =
            CompositionLocalKt.staticCompositionLocalOf((Function0<Appearance>) () -> { throw new IllegalStateException("LocalAppearance is not provided"); });
}
