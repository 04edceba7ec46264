/*
 * Turns an optional cover bitmap into the screen's colour appearance for one of three activity
 * types. With no bitmap it picks the Dynamic palette right away, restyles the system bars through
 * the activity's static applySystemBarStyle and writes a rebuilt Appearance into the shared
 * MutableState. With a bitmap it hands the work to a suspend block launched on the given scope and
 * records that job in jobRef. The caller shares the state, jobRef and scope, so jobRef ends up
 * holding only the most recently launched job.
 */
package app.ui

import android.graphics.Bitmap
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import app.enums.PaletteMode
import app.enums.PaletteName
import app.theme.Appearance
import app.theme.ColorPalettes
import app.player3.WebPlayerContent
import app.web.WebPlayerFrame
import com.lorretro.tubemusic.MainActivity
import com.lorretro.tubemusic.MainOldActivity
import com.lorretro.tubemusic.ui.WebAndPlayerComposeActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 位图回调：位图为空时使用动态配色，否则在 IO 调度器上启动协程从位图提取配色并更新外观状态。
 * [kind] 区分所属 Activity（0：MainActivity，1：MainOldActivity，其他：WebAndPlayerComposeActivity）。
 */
class BitmapResultHandler(
    private val paletteMode: PaletteMode,
    private val isSystemDark: Boolean,
    private val activity: ComponentActivity,
    private val jobRef: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val state: MutableState<Appearance>,
    private val isDark: Boolean,
    private val kind: Int
) : (Bitmap?) -> Unit {

    override fun invoke(bitmap: Bitmap?) {
        // kind picks both the class that activity is cast to and the suspend block used for
        // extraction. activity must really be of the matching class, or the cast throws
        // ClassCastException.
        when (kind) {
            0 -> {
                if (bitmap == null) {
                    // The fallback palette depends on paletteMode and isSystemDark, while the
                    // bitmap branch uses isDark; the two flags are separate and never checked
                    // against each other.
                    val colors = ColorPalettes.paletteOf(PaletteName.Dynamic, paletteMode, isSystemDark)
                    // Bar styling follows the chosen palette's own isDark, not isSystemDark, so a
                    // dark palette on a light system gets dark-palette bars.
                    MainActivity.applySystemBarStyle(activity as MainActivity, colors.isDark)
                    // The base comes from WebPlayerContent.readState(state), but the typography is
                    // read from state.value directly and copied with the palette's text value; the
                    // whole Appearance is replaced in one assignment.
                    state.value = WebPlayerContent.readState(state).copy(
                        colors,
                        state.value.typography.copy(colors.text)
                    )
                } else {
                    // Extraction runs on IO. The new job replaces whatever reference jobRef held,
                    // and isDark is passed through as is.
                    jobRef.element = scope.launch(
                        Dispatchers.IO,
                        block = LoadBitmapCoroutine(
                            bitmap = bitmap,
                            isDark = isDark,
                            activity = activity as MainActivity,
                            state = state
                        )
                    )
                }
            }
            1 -> {
                // Same flow as kind 0, using MainOldActivity's bar style and WebPlayerContent to
                // read the state.
                if (bitmap == null) {
                    val colors = ColorPalettes.paletteOf(PaletteName.Dynamic, paletteMode, isSystemDark)
                    MainOldActivity.applySystemBarStyle(activity as MainOldActivity, colors.isDark)
                    state.value = WebPlayerContent.readState(state).copy(
                        colors,
                        state.value.typography.copy(colors.text)
                    )
                } else {
                    // Kind 1 extracts with loadCoverArtCoroutine on IO and stores its job the same
                    // way.
                    jobRef.element = scope.launch(
                        Dispatchers.IO,
                        block = { loadCoverArtCoroutine(
                            coverArtBitmap = bitmap,
                            isDark = isDark,
                            activity = activity as MainOldActivity,
                            coverArtState = state
                        ) }
                    )
                }
            }
            else -> {
                if (bitmap == null) {
                    val colors = ColorPalettes.paletteOf(PaletteName.Dynamic, paletteMode, isSystemDark)
                    WebAndPlayerComposeActivity.applySystemBarStyle(
                        activity as WebAndPlayerComposeActivity,
                        colors.isDark
                    )
                    state.value = WebPlayerContent.readState(state).copy(
                        colors,
                        state.value.typography.copy(colors.text)
                    )
                } else {
                    // The fallback branch launches WebPlayerFrame, built from the same bitmap,
                    // isDark and state arguments that kind 0 passes to LoadBitmapCoroutine.
                    jobRef.element = scope.launch(
                        Dispatchers.IO,
                        block = WebPlayerFrame(
                            bitmap = bitmap,
                            isDark = isDark,
                            activity = activity as WebAndPlayerComposeActivity,
                            state = state
                        )
                    )
                }
            }
        }
    }
}
