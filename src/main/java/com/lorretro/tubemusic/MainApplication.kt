/*
 * Opens the music database once per process as the app starts, before any activity or view model
 * runs. It also supplies Coil with the image loader that AdHelper builds.
 */
package com.lorretro.tubemusic

import android.app.Application
import app.imageload.AdHelper
import coil.ImageLoader
import coil.ImageLoaderFactory

/**
 * The app's Application class; the view models read system services through it, and Coil takes
 * the app's image loader from it.
 */
open class MainApplication : Application(), ImageLoaderFactory {
    override fun onCreate() {
        super.onCreate()
        // The music database (DatabaseInitializer.Instance), read by MusicDatabase.DEFAULT_INSTANCE.
        DatabaseInitializer.open(this)
    }

    /**
     * Coil calls this lazily, the first time its singleton loader is needed.
     */
    override fun newImageLoader(): ImageLoader = AdHelper.getImageLoader(this)
}
