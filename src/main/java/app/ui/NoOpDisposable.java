/*
 * A Compose disposable result whose dispose does nothing, for effects with no cleanup.
 */
package app.ui;

import androidx.compose.runtime.DisposableEffectResult;

public final class NoOpDisposable implements DisposableEffectResult {
    // The argument is ignored.
    public NoOpDisposable(int kind) {
    }

    @Override
    public void dispose() {
    }
}
