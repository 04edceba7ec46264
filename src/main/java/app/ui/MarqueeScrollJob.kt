package app.ui

import android.util.Log
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.delay

/**
 * Scrolls offsetX from 0 to -textWidth with a one-second pause, over and over. It returns early
 * only when there is no layout info or the text already fits. Otherwise it runs until the
 * coroutine is cancelled.
 */
suspend fun runMarqueeScroll(textLayoutInfo: MutableState<TextLayoutInfo?>, offsetX: MutableState<Int>) {
    val info = textLayoutInfo.value ?: return
    if (info.textWidth <= info.containerWidth) return
    // A zero container width gets past the fit check above, so this check prevents dividing by
    // zero. For example, textWidth 600 and containerWidth 300 give 600 * 7500 / 300 = 15000 ms.
    if (info.textWidth == 0 || info.containerWidth == 0) return

    // Milliseconds needed to scroll one container width
    val scrollSpeed = 15 * 500

    // Calculate a duration based on the speed
    val duration = info.textWidth * scrollSpeed / info.containerWidth

    // Log the calculated duration for debugging
    Log.d("TAG", "MarqueeText: textLayoutInfo.containerWidth: ${info.containerWidth}, duration: $duration")

    // Start the looped animation with a 1-second delay before restarting
    val delayMillis = 1000L
    while (true) { // Infinite loop to keep the animation running
        // Animate X offset for marquee effect
        val animationSpec = infiniteRepeatable<Int>(
            animation = tween(duration, easing = LinearEasing, delayMillis = delayMillis.toInt()),
            repeatMode = RepeatMode.Restart
        )
        val animator = TargetBasedAnimation(
            animationSpec = animationSpec,
            typeConverter = Int.VectorConverter,
            initialValue = 0,
            targetValue = -info.textWidth
        )
        // Both timestamps come from frame callbacks, so playTime counts from the first frame. The
        // tween's delay holds the offset at 0 for the first second.
        val startTime = withFrameNanos { it }
        do {
            val time = withFrameNanos { it }
            val playTime = time - startTime
            offsetX.value = animator.getValueFromNanos(playTime)
        } while (!animator.isFinishedFromNanos(playTime))
        delay(delayMillis)
    }
}
