/*
 * Checks that the app's image loader takes its disk cache size from the stored preference, keeps
 * the cache in a coil folder, and is the loader Coil returns for the app.
 */
package app.imageload

import app.prefs.PreferencesProvider
import coil.Coil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ImageLoaderTest {

    @Test
    fun appLoaderCachesInCoilFolderSizedByPreference() {
        val app = RuntimeEnvironment.getApplication()
        PreferencesProvider.getPreferences(app).edit().putString("coilDiskCacheMaxSize", "d").commit()

        val loader = AdHelper.getImageLoader(app)
        val diskCache = loader.diskCache!!

        // "d" is the fourth choice, 1024 MB, and the expected bytes count one MB as 1,000,000.
        assertEquals(1_024_000_000L, diskCache.maxSize)
        assertTrue(diskCache.directory.toString().endsWith("/coil"))
        assertSame(loader, Coil.imageLoader(app))
    }
}
