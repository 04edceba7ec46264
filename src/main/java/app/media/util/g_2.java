package app.media.util;

import androidx.compose.runtime.MonotonicFrameClock;
import kotlin.coroutines.CoroutineContext;

public abstract class g_2
{
    static {
        // Touches the key so it is initialized with this class.
        final MonotonicFrameClock.Key key = MonotonicFrameClock.Key;
    }

    /**
     * Ignores its argument and always returns MonotonicFrameClock.Key.
     */
    public static CoroutineContext.Key a(final MonotonicFrameClock monotonicFrameClock) {
        return MonotonicFrameClock.Key;
    }

    /**
     * Same result as a.
     */
    public static CoroutineContext.Key b(final MonotonicFrameClock monotonicFrameClock) {
        return a(monotonicFrameClock);
    }
}
