/*
 * Lazily creates and hands out one shared Media3 SimpleCache stored under the app's cache
 * directory, and can release it so that a later request builds a new one. Both static methods are
 * synchronized on the class, so creation and release never overlap.
 */
package com.lorretro.tubemusic.models;

import android.content.Context;

import androidx.annotation.OptIn;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

@StabilityInferred(parameters = 0)
public final class SimpleCacheManager {

    public static final int $stable = 8;

    public static final SimpleCacheManager INSTANCE = new SimpleCacheManager();

    @UnstableApi
    private static SimpleCache simpleCache;

    private SimpleCacheManager() {
    }

    @OptIn(markerClass = UnstableApi.class)
    public static synchronized SimpleCache getInstance(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (simpleCache == null) {
            File cacheDir = new File(context.getCacheDir(), "media_cache");
            LeastRecentlyUsedCacheEvictor evictor =
                    new LeastRecentlyUsedCacheEvictor(10 * 1024 * 1024);
            simpleCache = new SimpleCache(cacheDir, evictor, new StandaloneDatabaseProvider(context));
        }
        SimpleCache cache = simpleCache;
        Intrinsics.checkNotNull(cache);
        return cache;
    }

    @OptIn(markerClass = UnstableApi.class)
    public static synchronized void releaseCache() {
        if (simpleCache != null) {
            simpleCache.release();
        }
        // The field is reset to null even when it was already null, so the next getInstance call
        // creates a fresh cache.
        simpleCache = null;
    }
}
