/*
 * Reacts to shared preference changes by rebuilding parts of appearanceState, the appearance value
 * the UI reads. Each change is routed first by variant, which fixes the activity type the activity
 * is cast to, and then by key. Thumbnail roundness replaces the thumbnail shape, and the two font
 * keys rebuild the typography. The two palette keys fall through to a shared step that reads both
 * the palette name and the palette mode. A Dynamic name is handed to PaletteEffect with
 * bitmapListenerJob and coroutineScope, while any other name cancels the job held in
 * bitmapListenerJob, detaches the player listener, loads a fixed palette and restyles the system
 * bars.
 */
package app.ui

import android.content.SharedPreferences
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import app.enums.PaletteMode
import app.enums.PaletteName
import app.enums.ThumbnailRoundness
import app.theme.Appearance
import app.theme.ColorPalettes
import app.theme.typographyOf
import com.lorretro.tubemusic.MainActivity
import com.lorretro.tubemusic.MainOldActivity
import com.lorretro.tubemusic.ui.WebAndPlayerComposeActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Updates the appearance when theme related preferences change.
 * [variant] selects the activity: 0 is [MainActivity], 1 is [MainOldActivity],
 * anything else is [WebAndPlayerComposeActivity].
 */
class PreferenceChangeListener(
    val bitmapListenerJob: Ref.ObjectRef<Job?>,
    val activity: ComponentActivity,
    val isSystemInDarkTheme: Boolean,
    val coroutineScope: CoroutineScope,
    val appearanceState: MutableState<Appearance>,
    val variant: Int,
) : SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Each handled key ends in one write to appearanceState.value, built from a copy of its
     * current value, so fields the key does not concern are carried over unchanged. A null key, or
     * any key other than the five handled below, returns without touching the state.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // The variant must match the runtime type of activity, because each branch casts with as,
        // which throws ClassCastException on a mismatch, for example variant 0 with a
        // WebAndPlayerComposeActivity.
        when (variant) {
            0 -> {
                // The cast runs before the key is inspected, so a mismatched activity fails on
                // every preference change, even for keys that are then ignored.
                val mainActivity = activity as MainActivity
                if (key != null) {
                    // Every branch here returns except the palette one, whose empty body lets
                    // control fall through to the palette step below.
                    when (key) {
                        "thumbnailRoundness" -> {
                            // Light is the fallback both when nothing is stored and when the
                            // stored text names no ThumbnailRoundness constant. A value such as
                            // "foo" makes valueOf throw IllegalArgumentException, which turns into
                            // null and leaves Light in place.
                            var roundness = ThumbnailRoundness.Light
                            // sharedPreferences is forced non-null here and in the other key
                            // branches, so a call with a non-null key but null preferences throws
                            // NullPointerException.
                            val roundnessValue = sharedPreferences!!.getString(key, null)
                            if (roundnessValue != null) {
                                val parsed = try {
                                    ThumbnailRoundness.valueOf(roundnessValue)
                                } catch (e: IllegalArgumentException) {
                                    null
                                }
                                if (parsed != null) {
                                    roundness = parsed
                                }
                            }
                            // Only thumbnailShape changes, and colorPalette and typography are
                            // taken from the current appearance.
                            appearanceState.value = appearanceState.value.copy(thumbnailShape = roundness.shape())
                            return
                        }
                        "colorPaletteMode", "colorPaletteName" -> {
                        }
                        "useSystemFont", "applyFontPadding" -> {
                            // Both flags are read again whichever of the two keys changed, each
                            // defaulting to false, so the typography reflects the pair as stored.
                            // For example, setting applyFontPadding to true with useSystemFont
                            // unset yields typographyOf(text, false, true).
                            val useSystemFont = sharedPreferences!!.getBoolean("useSystemFont", false)
                            val applyFontPadding = sharedPreferences.getBoolean("applyFontPadding", false)
                            // The typography is rebuilt with the current palette's text color, so
                            // a font change keeps the active colors.
                            appearanceState.value = appearanceState.value.copy(
                                typography = typographyOf(appearanceState.value.colorPalette.text, useSystemFont, applyFontPadding),
                            )
                            return
                        }
                        else -> return
                    }

                    // This point is reached only for colorPaletteMode or colorPaletteName. Both
                    // values are read again, so the result does not depend on which of the two
                    // changed.
                    val preferences = sharedPreferences!!
                    // A missing or unknown palette name falls back to Dynamic, which sends control
                    // into the PaletteEffect path rather than loading a fixed palette.
                    var paletteName = PaletteName.Dynamic
                    val nameValue = preferences.getString("colorPaletteName", null)
                    if (nameValue != null) {
                        val parsed = try {
                            PaletteName.valueOf(nameValue)
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                        if (parsed != null) {
                            paletteName = parsed
                        }
                    }

                    // The mode follows the same parse-or-default rule as the name and defaults to
                    // System.
                    val defaultMode = PaletteMode.System
                    val modeValue = preferences.getString("colorPaletteMode", null)
                    val paletteMode = if (modeValue != null) {
                        val parsed = try {
                            PaletteMode.valueOf(modeValue)
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                        // A failed parse yields null, and the elvis operator folds it into System,
                        // the same result as when nothing is stored.
                        parsed ?: defaultMode
                    } else {
                        defaultMode
                    }

                    // Dynamic is the only name handed to PaletteEffect. It receives the activity,
                    // the job reference, the scope, the state and the resolved mode, and no
                    // further palette work happens in this listener.
                    if (paletteName == PaletteName.Dynamic) {
                        PaletteEffect.applyPaletteMain(isSystemInDarkTheme, mainActivity, bitmapListenerJob, coroutineScope, appearanceState, paletteMode)
                    } else {
                        // For a fixed palette, the job currently held in bitmapListenerJob is
                        // cancelled before the new palette is written. If element is null, nothing
                        // is cancelled.
                        bitmapListenerJob.element?.cancel(null)
                        // In this variant the player comes from getPlayer(), and a null player is
                        // skipped by the safe call.
                        mainActivity.getPlayer()?.setListener(null)
                        // The palette is chosen from the name, the mode and the
                        // isSystemInDarkTheme captured when this listener was built, so a later
                        // system theme change is not seen by this listener.
                        val colorPalette = ColorPalettes.load(paletteName, paletteMode, isSystemInDarkTheme)
                        // System bar styling follows the loaded palette's isDark flag rather than
                        // isSystemInDarkTheme directly.
                        MainActivity.applySystemBarStyle(mainActivity, colorPalette.isDark)
                        // colorPalette and typography are replaced together in one write, with the
                        // typography copied using the new palette's text color.
                        appearanceState.value = appearanceState.value.copy(
                            colorPalette = colorPalette,
                            typography = appearanceState.value.typography.copy(colorPalette.text),
                        )
                    }
                }
                return
            }
            // Same handling as variant 0, but for MainOldActivity. Here the player comes from
            // playerState.
            1 -> {
                val oldActivity = activity as MainOldActivity
                // As in variant 0, a null key skips every branch and leaves the appearance as it
                // is.
                if (key != null) {
                    when (key) {
                        "thumbnailRoundness" -> {
                            var roundness = ThumbnailRoundness.Light
                            val roundnessValue = sharedPreferences!!.getString(key, null)
                            if (roundnessValue != null) {
                                val parsed = try {
                                    ThumbnailRoundness.valueOf(roundnessValue)
                                } catch (e: IllegalArgumentException) {
                                    null
                                }
                                if (parsed != null) {
                                    roundness = parsed
                                }
                            }
                            appearanceState.value = appearanceState.value.copy(thumbnailShape = roundness.shape())
                            return
                        }
                        "colorPaletteMode", "colorPaletteName" -> {
                        }
                        "useSystemFont", "applyFontPadding" -> {
                            val useSystemFont = sharedPreferences!!.getBoolean("useSystemFont", false)
                            val applyFontPadding = sharedPreferences.getBoolean("applyFontPadding", false)
                            appearanceState.value = appearanceState.value.copy(
                                typography = typographyOf(appearanceState.value.colorPalette.text, useSystemFont, applyFontPadding),
                            )
                            return
                        }
                        else -> return
                    }

                    // The palette step repeats variant 0's rules: an unknown or missing name means
                    // Dynamic, and an unknown or missing mode means System.
                    val preferences = sharedPreferences!!
                    var paletteName = PaletteName.Dynamic
                    val nameValue = preferences.getString("colorPaletteName", null)
                    if (nameValue != null) {
                        val parsed = try {
                            PaletteName.valueOf(nameValue)
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                        if (parsed != null) {
                            paletteName = parsed
                        }
                    }

                    val defaultMode = PaletteMode.System
                    val modeValue = preferences.getString("colorPaletteMode", null)
                    val paletteMode = if (modeValue != null) {
                        val parsed = try {
                            PaletteMode.valueOf(modeValue)
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                        parsed ?: defaultMode
                    } else {
                        defaultMode
                    }

                    if (paletteName == PaletteName.Dynamic) {
                        // The dynamic path goes through applyPaletteOld, which takes the
                        // MainOldActivity instead of a MainActivity.
                        PaletteEffect.applyPaletteOld(isSystemInDarkTheme, oldActivity, bitmapListenerJob, coroutineScope, appearanceState, paletteMode)
                    } else {
                        bitmapListenerJob.element?.cancel(null)
                        // playerState.value is read once at this moment, and if it is null no
                        // listener is cleared.
                        oldActivity.playerState.value?.setListener(null)
                        val colorPalette = ColorPalettes.load(paletteName, paletteMode, isSystemInDarkTheme)
                        // The system bars are styled through MainOldActivity's own
                        // applySystemBarStyle, using the loaded palette's isDark flag.
                        MainOldActivity.applySystemBarStyle(oldActivity, colorPalette.isDark)
                        appearanceState.value = appearanceState.value.copy(
                            colorPalette = colorPalette,
                            typography = appearanceState.value.typography.copy(colorPalette.text),
                        )
                    }
                }
                return
            }
            else -> {
                // Any variant other than 0 or 1, including negative values, lands here and
                // requires a WebAndPlayerComposeActivity.
                val webPlayerActivity = activity as WebAndPlayerComposeActivity
                if (key != null) {
                    when (key) {
                        "thumbnailRoundness" -> {
                            var roundness = ThumbnailRoundness.Light
                            val roundnessValue = sharedPreferences!!.getString(key, null)
                            if (roundnessValue != null) {
                                val parsed = try {
                                    ThumbnailRoundness.valueOf(roundnessValue)
                                } catch (e: IllegalArgumentException) {
                                    null
                                }
                                if (parsed != null) {
                                    roundness = parsed
                                }
                            }
                            appearanceState.value = appearanceState.value.copy(thumbnailShape = roundness.shape())
                            return
                        }
                        "colorPaletteMode", "colorPaletteName" -> {
                        }
                        "useSystemFont", "applyFontPadding" -> {
                            // The font flags behave as in the other variants: both are read again,
                            // and each is false when absent.
                            val useSystemFont = sharedPreferences!!.getBoolean("useSystemFont", false)
                            val applyFontPadding = sharedPreferences.getBoolean("applyFontPadding", false)
                            appearanceState.value = appearanceState.value.copy(
                                typography = typographyOf(appearanceState.value.colorPalette.text, useSystemFont, applyFontPadding),
                            )
                            return
                        }
                        else -> return
                    }

                    val preferences = sharedPreferences!!
                    var paletteName = PaletteName.Dynamic
                    val nameValue = preferences.getString("colorPaletteName", null)
                    if (nameValue != null) {
                        val parsed = try {
                            PaletteName.valueOf(nameValue)
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                        if (parsed != null) {
                            paletteName = parsed
                        }
                    }

                    val defaultMode = PaletteMode.System
                    val modeValue = preferences.getString("colorPaletteMode", null)
                    val paletteMode = if (modeValue != null) {
                        val parsed = try {
                            PaletteMode.valueOf(modeValue)
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                        parsed ?: defaultMode
                    } else {
                        defaultMode
                    }

                    // applyPaletteWebPlayer is the dynamic entry point for this activity type, and
                    // its other arguments match those of the other two variants.
                    if (paletteName == PaletteName.Dynamic) {
                        PaletteEffect.applyPaletteWebPlayer(isSystemInDarkTheme, webPlayerActivity, bitmapListenerJob, coroutineScope, appearanceState, paletteMode)
                    } else {
                        // As in variant 0, the held job, if any, is stopped before the fixed
                        // palette is loaded and written.
                        bitmapListenerJob.element?.cancel(null)
                        // The player comes from playerState, as in variant 1.
                        webPlayerActivity.playerState.value?.setListener(null)
                        val colorPalette = ColorPalettes.load(paletteName, paletteMode, isSystemInDarkTheme)
                        // WebAndPlayerComposeActivity styles its own system bars from the
                        // palette's isDark flag, and the appearance write that follows ends this
                        // branch.
                        WebAndPlayerComposeActivity.applySystemBarStyle(webPlayerActivity, colorPalette.isDark)
                        appearanceState.value = appearanceState.value.copy(
                            colorPalette = colorPalette,
                            typography = appearanceState.value.typography.copy(colorPalette.text),
                        )
                    }
                }
                return
            }
        }
    }
}
