package com.lorretro.tubemusic

import android.app.Application

/**
 * The app's Application class; the view models read system services through it.
 */
open class MainApplication : Application()
