/*
 * Starts StandInFixture's server, builds MainActivity and runs its main looper until the remote
 * config has been applied. It then compares the activity's fields with the catalogue's "config"
 * object, and the server is stopped even when an assert fails.
 */
package com.lorretro.tubemusic

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.StandInFixture

/**
 * At start MainActivity loads the remote config from the app's server (the stand-in) and applies
 * it: background-play minimum SDK and message, ad interval, the video-info fetch mode.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {

    @Test
    fun mainActivityAppliesTheServersConfig() {
        val server = StandInFixture.start()
        try {
            val config = StandInFixture.catalogue().getAsJsonObject("config")
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val deadline = System.currentTimeMillis() + 10_000
            // Runs the looper and sleeps 20 ms of real time until backgroundPauseMinSdk reads 99
            // or ten seconds pass; a timeout is not failed here but shows in the asserts below.
            while (main.backgroundPauseMinSdk != 99 && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(20)
            }
            assertEquals(config.get("minimum_version_for_disable_direct_background_play").asInt, main.backgroundPauseMinSdk)
            assertEquals(config.get("toast_message_for_disable_direct_background_play").asString, main.backgroundPauseMessage)
            assertEquals(config.get("play_screen_interstitial_ad_interval").asInt, main.maxAdCounter)
            // These two flags are asserted true outright, not read from the catalogue.
            assertTrue(main.isYtDataViaPhp)
            assertTrue(main.isAudioPlaylistMode)
        } finally {
            server.stop()
        }
    }
}
