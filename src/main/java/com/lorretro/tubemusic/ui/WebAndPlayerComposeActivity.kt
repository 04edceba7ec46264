package com.lorretro.tubemusic.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.player2.PlayerHolder
import app.player3.WebPlayerContent
import app.ui.IdServiceConnection
import com.lorretro.tubemusic.MainActivity
import com.lorretro.tubemusic.service.PlayerService

/**
 * The web-and-player host that the app's helpers name; it keeps the bound PlayerService's holder.
 */
class WebAndPlayerComposeActivity : AppCompatActivity() {
    @JvmField
    val playerState: MutableState<PlayerHolder?> = mutableStateOf(null)

    // Case 2 puts the bound PlayerService's holder into playerState, and null once it is gone.
    private val serviceConnection = IdServiceConnection(this, 2)

    /** The page the screen shows: the address the activity was opened with, else the mobile site. */
    val mUrl: String get() = intent?.dataString ?: "https://m.youtube.com"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { WebPlayerContent(this, showControls = true)() }
    }

    override fun onStart() {
        super.onStart()
        bindService(Intent(this, PlayerService::class.java), serviceConnection, BIND_AUTO_CREATE)
    }

    override fun onStop() {
        unbindService(serviceConnection)
        super.onStop()
    }

    companion object {
        /** The screen's palette follows the bound player's artwork: a new holder restarts it. */
        @JvmStatic
        fun appearanceKey(activity: WebAndPlayerComposeActivity): PlayerHolder? = activity.playerState.value

        // The system bars follow the palette, as on MainActivity.
        @JvmStatic
        fun applySystemBarStyle(activity: WebAndPlayerComposeActivity, isDark: Boolean) = MainActivity.applySystemBarStyle(activity, isDark)
    }
}
