package app.theme;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import app.image.DependencyFactory;

public abstract class AppearanceLocal {

    /**
     * Static local: changing the provided value recomposes the whole provided subtree; unprovided
     * reads get DependencyFactory.failureTwo.
     */
    public static final ProvidableCompositionLocal LocalAppearance =
            CompositionLocalKt.staticCompositionLocalOf(DependencyFactory.failureTwo);
}
