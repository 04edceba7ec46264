package app.image

import android.app.ActivityManager
import android.content.pm.ApplicationInfo
import android.os.StatFs
import androidx.core.content.ContextCompat
import app.callbacks.DiskCache
import cache.CoroutineKeys
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers
import memory.CombinedMemoryCache
import memory.EmptyStrongCache
import memory.SizedStrongCache
import memory.StrongCache
import memory.WeakCache
import okio.FileSystem
import okio.Path.Companion.toOkioPath

/**
 * Mode 0 builds a new memory cache on each call, and every other mode returns the one shared disk
 * cache.
 */
class CacheProvider(val owner: ImageLoaderBuilder, val mode: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        if (mode == 0) {
            val context = owner.context

            // Build the memory cache sized from the app's memory class
            return run {
                val context1 = context
                // Any exception, including the `!!` on a null service, counts as not low-RAM and
                // selects the 20% share.
                val isLowMemoryDevice = try {
                    val systemService: ActivityManager = ContextCompat.getSystemService(
                        context1,
                        ActivityManager::class.java
                    )!!
                    systemService.isLowRamDevice
                } catch (unused: Exception) {
                    false
                }
                // This is a fraction of the app heap class. For example, 0.2 × 256 MB = 53,687,091
                // bytes, and 0.15 × 256 MB = 40,265,318 bytes.
                val systemMinIntBound: Double = if (isLowMemoryDevice) {
                    0.15 // Lower allocation for low-memory devices
                } else {
                    0.2 // Standard allocation
                }

                // The strong cache and the combined cache both get this same WeakCache instance.
                val weakReferenceFactory = WeakCache()

                val calculateAvailableMemoryForCache =
                    if (systemMinIntBound > 0.0) {
                        val context2 = context
                        val totalMemory: Int = try {
                            val systemService2 = ContextCompat.getSystemService(
                                    context2,
                                    ActivityManager::class.java
                                )!!

                            // Check if the app is in a "large heap" mode
                            val isGripActive =
                                context2.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP != 0

                            // Get appropriate memory class based on heap mode
                            if (isGripActive) systemService2.largeMemoryClass else systemService2.memoryClass
                        } catch (unused: Exception) {
                            // Default fallback if memory info can't be retrieved
                            256 // 256 MB
                        }

                        // Convert MB to bytes and calculate percentage
                        (systemMinIntBound * totalMemory * 1024.0 * 1024.0).toInt()
                    } else {
                        // Return 0 if no percentage was specified
                        0
                    }

                // Only a product that truncates to 0 bytes gives the empty strong cache.
                val weakFactory: StrongCache =
                    if (calculateAvailableMemoryForCache > 0) SizedStrongCache(
                        calculateAvailableMemoryForCache,
                        weakReferenceFactory
                    ) else EmptyStrongCache(weakReferenceFactory)
                CombinedMemoryCache(weakFactory, weakReferenceFactory)
            }
        } else {
            val context3 = owner.context

            // Lazily create the shared disk cache
            synchronized(CoroutineKeys) {
                // Locking on CoroutineKeys means only one DiskCache is ever built, and later calls
                // return the stored instance.
                return CoroutineKeys.cache ?: run {
                    val context4 = context3
                    val dispatcher = FileSystem.SYSTEM
                    val dispatcher2 = Dispatchers.IO

                    // Create and configure cache directory
                    val directory =
                        context4.cacheDir.resolve("image_cache").apply { mkdirs() }

                    // Convert the directory to an Okio path
                    val boundedFileSystem = directory.toOkioPath()

                    // Calculate max size based on total storage
                    val isGripActive = if (0.02 > 0.0) {
                        // Get stats about the device's storage
                        try {
                            // Any StatFs failure falls back to 10 MB. Results are clamped to
                            // between 10 and 250 MB: 64 GB × 0.02 ≈ 1.28 GB becomes 250 MB, and
                            // 256 MB × 0.02 ≈ 5 MB becomes 10 MB.
                            val statFs = StatFs(boundedFileSystem.toFile().absolutePath)

                            // Calculate percentage of total storage
                            val calculatedSize =
                                (0.02 * statFs.blockCountLong * statFs.blockSizeLong).toLong()

                            // Clamp value between min (10MB) and max (250MB)
                            calculatedSize.coerceIn(10L * 1024 * 1024, 250L * 1024 * 1024)
                        } catch (unused: Exception) {
                            // Default cache size if storage info can't be retrieved
                            10L * 1024 * 1024 // 10MB default
                        }
                    } else {
                        // Use 0 if no percentage was specified
                        0L
                    }

                    // Create the disk cache
                    DiskCache(
                        isGripActive,
                        boundedFileSystem,
                        dispatcher,
                        dispatcher2
                    )
                }.also { CoroutineKeys.cache = it }
            }
        }
    }
}
