/*
 * Applies a color palette as a Compose disposable effect for one of three host activity types,
 * chosen by kind. The host activity is cast to the matching type and a preference change listener
 * is registered. The stored palette name and mode are then read, and a BitmapResultHandler is
 * attached to the host's player only when the name resolves to Dynamic. A single jobRef is shared
 * by the listener, every handler and the returned PreferenceListenerDisposer, which also receives
 * the preferences and the listener.
 */
package app.ui

import androidx.activity.ComponentActivity
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import app.prefs.PreferencesProvider
import app.enums.PaletteMode
import app.enums.PaletteName
import com.lorretro.tubemusic.MainActivity
import com.lorretro.tubemusic.MainOldActivity
import com.lorretro.tubemusic.ui.WebAndPlayerComposeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

class PaletteEffect(
  val activity: ComponentActivity,
  val followSystemTheme: Boolean,
  val scope: CoroutineScope,
  val appearanceState: MutableState<app.theme.Appearance>,
  val kind: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
  /**
   * A fresh holder is made on each effect run, so one run's listener, handler and disposer share a
   * job slot that is separate from any other run's.
   */
  override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
    val jobRef = Ref.ObjectRef<Job?>()
    // Kind 0 expects MainActivity, kind 1 expects MainOldActivity, and any other value expects
    // WebAndPlayerComposeActivity; if the activity is of a different type, the cast throws
    // ClassCastException.
    return when (kind) {
      0 ->
        readPreferences(activity as MainActivity, jobRef) { systemDark, target, ref, coroutineScope, state, mode ->
          applyPaletteMain(systemDark, target as MainActivity, ref, coroutineScope, state, mode)
        }
      1 ->
        readPreferences(activity as MainOldActivity, jobRef) { systemDark, target, ref, coroutineScope, state, mode ->
          applyPaletteOld(systemDark, target as MainOldActivity, ref, coroutineScope, state, mode)
        }
      else ->
        readPreferences(activity as WebAndPlayerComposeActivity, jobRef) { systemDark, target, ref, coroutineScope, state, mode ->
          applyPaletteWebPlayer(systemDark, target as WebAndPlayerComposeActivity, ref, coroutineScope, state, mode)
        }
    }
  }

  /**
   * The listener is registered before the current values are read, and the same listener and
   * preferences object go to the disposer so both stay tied to this run.
   */
  private fun readPreferences(
    host: ComponentActivity,
    jobRef: Ref.ObjectRef<Job?>,
    applyPalette:
      (
        Boolean,
        ComponentActivity,
        Ref.ObjectRef<Job?>,
        CoroutineScope,
        MutableState<app.theme.Appearance>,
        PaletteMode) -> Unit,
  ): DisposableEffectResult {
    val prefs = PreferencesProvider.getPreferences(host)
    val listener = PreferenceChangeListener(jobRef, host, followSystemTheme, scope, appearanceState, kind)
    prefs.registerOnSharedPreferenceChangeListener(listener)
    // A missing or unrecognised palette name counts as Dynamic; any other valid name returns
    // early, so no handler is attached and only the listener and disposer remain.
    run apply@{
      val name =
        prefs
          .getString("colorPaletteName", null)
          ?.let { runCatching { PaletteName.valueOf(it) }.getOrNull() } ?: PaletteName.Dynamic
      if (name != PaletteName.Dynamic) return@apply
      // A missing or unrecognised mode falls back to System, which then follows followSystemTheme
      // as the system-dark flag.
      val mode =
        prefs
          .getString("colorPaletteMode", null)
          ?.let { runCatching { PaletteMode.valueOf(it) }.getOrNull() } ?: PaletteMode.System
      applyPalette(followSystemTheme, host, jobRef, scope, appearanceState, mode)
    }
    return PreferenceListenerDisposer(jobRef, host, prefs, listener, kind)
  }

  companion object {
    fun applyPaletteMain(
      systemDark: Boolean,
      host: MainActivity,
      jobRef: Ref.ObjectRef<Job?>,
      scope: CoroutineScope,
      appearanceState: MutableState<app.theme.Appearance>,
      mode: PaletteMode,
    ) {
      // Dark always gives true and System copies systemDark; for example, mode System with
      // systemDark true gives isDark true, and any other mode gives false.
      val isDark = mode == PaletteMode.Dark || (mode == PaletteMode.System && systemDark)
      val playerHolder = host.getPlayer()
      // If the host has no player yet, nothing is attached and the call does nothing.
      if (playerHolder != null) {
        playerHolder.setListener(BitmapResultHandler(mode, systemDark, host, jobRef, scope, appearanceState, isDark, 0))
      }
    }

    fun applyPaletteOld(
      systemDark: Boolean,
      host: MainOldActivity,
      jobRef: Ref.ObjectRef<Job?>,
      scope: CoroutineScope,
      appearanceState: MutableState<app.theme.Appearance>,
      mode: PaletteMode,
    ) {
      val isDark = mode == PaletteMode.Dark || (mode == PaletteMode.System && systemDark)
      val playerHolder = host.playerState.value
      if (playerHolder != null) {
        playerHolder.setListener(BitmapResultHandler(mode, systemDark, host, jobRef, scope, appearanceState, isDark, 1))
      }
    }

    fun applyPaletteWebPlayer(
      systemDark: Boolean,
      host: WebAndPlayerComposeActivity,
      jobRef: Ref.ObjectRef<Job?>,
      scope: CoroutineScope,
      appearanceState: MutableState<app.theme.Appearance>,
      mode: PaletteMode,
    ) {
      val isDark = mode == PaletteMode.Dark || (mode == PaletteMode.System && systemDark)
      val playerHolder = host.playerState.value
      if (playerHolder != null) {
        playerHolder.setListener(BitmapResultHandler(mode, systemDark, host, jobRef, scope, appearanceState, isDark, 2))
      }
    }
  }
}
