/*
 * Shows the audio player of the hosting MainActivity as a Compose screen. onCreateView returns a
 * ComposeView that draws PlayerScreen inside TubeMusicTheme4. It passes fixed playback arguments
 * (speed "1.0", unmuted, "30" frame rate, not video) and asks for the bottom sheet to open on the
 * compose transition.
 */
package com.lorretro.tubemusic.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.lorretro.tubemusic.MainActivity
import com.lorretro.tubemusic.PlayerScreen
import com.lorretro.tubemusic.TubeMusicTheme4

/**
 * The playerScreen destination of main_nav_graph (FavouriteFragment's show-player button): the
 * audio player of the hosting MainActivity, opened with its sheet expanded.
 */
class PlayerScreenFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is released when the fragment's view tree lifecycle is destroyed,
            // not when the view is merely detached from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TubeMusicTheme4 {
                    // The `as` cast throws ClassCastException if this fragment is hosted by any
                    // activity other than MainActivity.
                    PlayerScreen(
                        currentSpeed = "1.0",
                        isMuted = false,
                        currentFrameRate = "30",
                        isVideo = false,
                        activity = requireActivity() as MainActivity,
                        openBottomSheetOnComposeTransition = true
                    )
                }
            }
        }
}
