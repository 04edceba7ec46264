/*
 * Resolves, once in the constructor, the easing curve and three durations that back-gesture
 * animations use, reading them from the theme of the view's context. A theme that lacks an
 * attribute yields the fixed fallback given in that call.
 */
package app.ui.motion

import android.animation.TimeInterpolator
import android.view.View
import androidx.activity.BackEventCompat
import androidx.core.view.animation.PathInterpolatorCompat
import com.lorretro.tubemusic.R
import com.google.android.material.motion.MotionUtils

/**
 * Motion values for back-gesture animations, resolved from the view's theme with fallbacks.
 */
abstract class BackMotionSpec(val view: View) {
    val easingInterpolator: TimeInterpolator
    val mediumDuration: Int
    val shortDuration: Int
    val fastDuration: Int
    var backEvent: BackEventCompat? = null

    init {
        val context = view.context
        easingInterpolator = MotionUtils.resolveThemeInterpolator(context, R.attr.motionEasingStandardDecelerateInterpolator, PathInterpolatorCompat.create(0.0f, 0.0f, 0.0f, 1.0f))
        // The fallbacks are in milliseconds and ordered 300, 150 and 100 for medium, short and
        // fast.
        mediumDuration = MotionUtils.resolveThemeDuration(context, R.attr.motionDurationMedium2, 300)
        shortDuration = MotionUtils.resolveThemeDuration(context, R.attr.motionDurationShort3, 150)
        fastDuration = MotionUtils.resolveThemeDuration(context, R.attr.motionDurationShort2, 100)
    }
}
