package app.ui;

import androidx.compose.material.ripple.RippleAlpha;
import androidx.compose.material.ripple.RippleTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

/**
 * Reads content color and dark theme from the state on each call, so a change to either applies on
 * the next read.
 */
public final class MainActivityRippleTheme implements RippleTheme {

        public final MutableState state;

        public MainActivityRippleTheme(MutableState state) {
            this.state = state;
        }

        @Override
        public final long defaultColor_WaAFU9c(Composer composer, int i) {
            // Group start and end stay paired on every path. The trace calls sit behind the same
            // check, so they pair as well.
            composer.startReplaceableGroup(-830489805);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-830489805, i, -1, "com.lorretro.tubemusic.MainOldActivity.onCreate.<anonymous>.<anonymous>.<no name provided>.defaultColor (MainOldActivity.kt:282)");
            }
            RippleTheme.Companion companion = RippleTheme.Companion;
            MutableState state = this.state;
            // The light-theme argument is the negation of the darkTheme flag.
            long defaultColor = companion.defaultRippleColor_5vOe2sY(MainOldActivityContent.readState(state).colors.contentColor, !MainOldActivityContent.readState(state).colors.darkTheme);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer.endReplaceableGroup();
            return defaultColor;
        }

        @Override
        public final RippleAlpha rippleAlpha(Composer composer, int i) {
            composer.startReplaceableGroup(-1697955058);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1697955058, i, -1, "com.lorretro.tubemusic.MainOldActivity.onCreate.<anonymous>.<anonymous>.<no name provided>.rippleAlpha (MainOldActivity.kt:288)");
            }
            RippleTheme.Companion companion = RippleTheme.Companion;
            MutableState state = this.state;
            // Uses the same color and negated dark flag as defaultColor, so the ripple color and
            // alpha always agree.
            RippleAlpha defaultRippleAlpha = companion.defaultRippleAlpha_DxMtmZc(MainOldActivityContent.readState(state).colors.contentColor, !MainOldActivityContent.readState(state).colors.darkTheme);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer.endReplaceableGroup();
            return defaultRippleAlpha;
        }
    }
