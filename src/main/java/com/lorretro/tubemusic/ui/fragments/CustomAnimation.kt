package com.lorretro.tubemusic.ui.fragments

import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation

/**
 * The favourites screen's animations: a row sliding out to the left or right, and the reload
 * button turning one way or back.
 */
class CustomAnimation {
    fun slideToLeftAnim(): Animation = slide(-1f)

    fun slideToRightAnim(): Animation = slide(1f)

    fun reloadFabAnim(): Animation = rotate(0f, 360f)

    fun reloadFabAnimReverse(): Animation = rotate(360f, 0f)

    private fun slide(toXDelta: Float): Animation =
        TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, toXDelta,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f
        ).apply { duration = 300 }

    private fun rotate(from: Float, to: Float): Animation =
        RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            .apply { duration = 500 }
}
