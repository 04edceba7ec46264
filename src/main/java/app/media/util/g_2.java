package app.media.util;

import coroutines.ContextKey;

public abstract class g_2
{
    static {
        // Touches the key so it is initialized with this class.
        final MonotonicFrameClock.Key key = MonotonicFrameClock.Key_2;
    }

    /**
     * Ignores its argument and always returns MonotonicFrameClock.Key_2.
     */
    public static ContextKey a(final MonotonicFrameClock monotonicFrameClock) {
        return MonotonicFrameClock.Key_2;
    }

    /**
     * Same result as a.
     */
    public static ContextKey b(final MonotonicFrameClock monotonicFrameClock) {
        return a(monotonicFrameClock);
    }
}
