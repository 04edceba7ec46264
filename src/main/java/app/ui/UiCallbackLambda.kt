/*
 * Serves three unrelated callbacks through one three-argument function, chosen by typeId. Id 0
 * schedules a URL load in the activity's WebView, 1 emits the composable content held by a
 * BottomSheetMenuState, and any other id builds and remembers a modifier during composition. The
 * first constructor argument is cast to MainActivity, to BottomSheetMenuState or to a nullable
 * m7.a_2, depending on the branch. The id and that object must therefore agree, or a
 * ClassCastException follows.
 */
package app.ui

import android.os.Handler
import android.os.Looper
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import app.slider.BottomSheetMenuState
import com.lorretro.tubemusic.MainActivity

@OptIn(InternalComposeApi::class)
class  UiCallbackLambda(
    private val activity: Any?,
    private val typeId: Int
) : (Any?, Any?, Any?) -> Any? {
    private fun invokeMethod(audioIdArg: Any?, urlArg: Any?, positionArg: Any?): Any? {
        val currentPlayingAudioId = audioIdArg as String
        val url = urlArg as String
        // Any Number is accepted and widened to Long, so an Int 90000 reaches LoadUrlTask as
        // 90000L.
        val position = (positionArg as Number).toLong()
        val activity = activity as MainActivity

        activity.binding.webView.settings.mediaPlaybackRequiresUserGesture = false
        // The load is posted 100 ms later on the main looper, after the gesture setting above is
        // already in place.
        Handler(Looper.getMainLooper()).postDelayed(LoadUrlTask(activity, position, url, currentPlayingAudioId), 100L)
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private fun invokeMenuContent(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        scopeArg as AnimatedVisibilityScope
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        if (isTraceInProgress()) {
            traceEventStart(-411196212, changed, -1,
                "com.lorretro.tubemusic.ui.components.BottomSheetMenu.<anonymous> (Menu.kt:72)")
        }
        // The content is read afresh on each call, so replacing content.value changes what the
        // next composition emits. A value that is not a (Composer, Int) -> Unit fails at this
        // cast.
        val content = (activity as BottomSheetMenuState).content.value as (Composer, Int) -> Unit
        if (androidx.compose.foundation.layout.d.y(0, content, composer)) {
            traceEventEnd()
        }
        return Unit
    }

    private fun invokeComposedModifier(modifierArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        modifierArg as Modifier
        val composer = composerArg as Composer
        (changedArg as Number).toInt()
        // Each startReplaceableGroup below is closed by an endReplaceableGroup in reverse order on
        // every path, and any new exit inside must keep that balance.
        composer.startReplaceableGroup(131081201)
        // A non-null activity is used as the shimmer directly and skips the block below. Only null
        // makes this call build and remember its own.
        var shimmer = activity as m7.a_2?
        composer.startReplaceableGroup(131081225)
        if (shimmer == null) {
            val bounds = m7.c_2.g
            composer.startReplaceableGroup(-1181773034)
            val theme = composer.consume(m7.j_2.b) as m7.i_2
            composer.startReplaceableGroup(-2028810804)
            val themeWidthPx = with(composer.consume(LocalDensity)) { theme.f.toPx() }
            composer.startReplaceableGroup(-3686930)
            val themeChanged = composer.changed(theme)
            var rememberedEffect: Any? = composer.rememberedValue()
            // Composer.Empty marks a slot with nothing stored yet, so the first composition always
            // computes the value. Later compositions reuse it until theme changes.
            if (themeChanged || rememberedEffect === Composer.Empty) {
                rememberedEffect = m7.d(theme.a, theme.b, theme.c, theme.d_3, theme.e, themeWidthPx)
                composer.updateRememberedValue(rememberedEffect)
            }
            composer.endReplaceableGroup()
            val effect = rememberedEffect as m7.d
            // The effect is keyed on the remembered effect object, so its coroutine restarts only
            // when a new instance is remembered.
            LaunchedEffect(effect, m7.e_2(effect, null), composer, 8)
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-124570965)
            val displayMetrics = composer.consume(LocalContext).resources.displayMetrics
            composer.startReplaceableGroup(-3686552)
            // or is used instead of || so that both changed calls always run. Each call reads its
            // own slot, and skipping one would shift every slot read after it.
            val boundsChanged = composer.changed(bounds) or composer.changed(displayMetrics)
            var rememberedRect: Any? = composer.rememberedValue()
            if (boundsChanged || rememberedRect === Composer.Empty) {
                // Picks the rect from bounds. m7.c_2.h gives the full display, so 1080 by 2400
                // pixels yields Rect(0, 0, 1080, 2400). m7.c_2.f gives Rect.Zero, m7.c_2.g gives
                // null, and any other value throws.
                rememberedRect = if (bounds == m7.c_2.h) {
                    Rect(0.0f, 0.0f, displayMetrics.widthPixels.toFloat(), displayMetrics.heightPixels.toFloat())
                } else if (bounds == m7.c_2.f) {
                    Rect.Zero
                } else {
                    if (bounds != m7.c_2.g) {
                        throw k0.g0_2(0)
                    }
                    null
                }
                composer.updateRememberedValue(rememberedRect)
            }
            composer.endReplaceableGroup()
            val rect = rememberedRect as Rect?
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-3686095)
            val shimmerChanged = composer.changed(theme) or composer.changed(effect) or composer.changed(rect)
            var rememberedShimmer: Any? = composer.rememberedValue()
            if (shimmerChanged || rememberedShimmer === Composer.Empty) {
                rememberedShimmer = m7.a_2(theme, effect, rect)
                composer.updateRememberedValue(rememberedShimmer)
            }
            composer.endReplaceableGroup()
            shimmer = rememberedShimmer as m7.a_2
            composer.endReplaceableGroup()
        }
        composer.endReplaceableGroup()
        // Converted with the current density, so a size of 100 at density 2.0 becomes 200f. This
        // width and rotation decide when the area is rebuilt.
        val widthPx = with(composer.consume(LocalDensity)) { shimmer.a.f.toPx() }
        val theme = shimmer.a
        val rotation = theme.c
        composer.startReplaceableGroup(-3686552)
        val areaChanged = composer.changed(widthPx) or composer.changed(rotation)
        var rememberedArea: Any? = composer.rememberedValue()
        if (areaChanged || rememberedArea === Composer.Empty) {
            rememberedArea = m7.b(widthPx, theme.c)
            composer.updateRememberedValue(rememberedArea)
        }
        composer.endReplaceableGroup()
        val area = rememberedArea as m7.b
        LaunchedEffect(area, shimmer, m7.h_2(shimmer, area, null), composer, 72)
        composer.startReplaceableGroup(-3686552)
        val modifierChanged = composer.changed(area) or composer.changed(shimmer)
        var rememberedModifier: Any? = composer.rememberedValue()
        if (modifierChanged || rememberedModifier === Composer.Empty) {
            rememberedModifier = m7.f(area, shimmer.b_3)
            composer.updateRememberedValue(rememberedModifier)
        }
        composer.endReplaceableGroup()
        val result = rememberedModifier as m7.f
        composer.endReplaceableGroup()
        return result
    }

    override fun invoke(first: Any?, second: Any?, third: Any?): Any? = when (typeId) {
        0 -> invokeMethod(first, second, third)
        1 -> invokeMenuContent(first, second, third)
        else -> invokeComposedModifier(first, second, third)
    }

}
