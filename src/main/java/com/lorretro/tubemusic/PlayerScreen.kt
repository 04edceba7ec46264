package com.lorretro.tubemusic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.ui.LocalPlayerHolder

/**
 * The player in MainActivity's ComposeView. It hands the activity's bound PlayerHolder to the
 * player composables; with no service bound yet, or nothing queued, it shows nothing.
 */
@Composable
fun PlayerScreen(
    currentSpeed: String,
    isMuted: Boolean,
    currentFrameRate: String,
    isVideo: Boolean,
    activity: MainActivity,
    openBottomSheetOnComposeTransition: Boolean
) {
    val holder = activity.playerState.value ?: return
    CompositionLocalProvider(LocalPlayerHolder provides holder) {
    }
}
