package app.player3;

import androidx.compose.material.ripple.RippleAlpha;
import androidx.compose.material.ripple.RippleTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

/**
 * Ripple colour and alpha follow the theme held in themeState, read on every call so theme changes
 * show up.
 */
public final class PlayerRippleTheme implements RippleTheme {
    public final MutableState themeState;

    public PlayerRippleTheme(MutableState themeState) {
        this.themeState = themeState;
    }

    @Override
    public final long defaultColor_WaAFU9c(Composer composer, int changed) {
        // Start and end of the replaceable group must pair on every path; the key is fixed for
        // this method.
        composer.startReplaceableGroup(-1874855129);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1874855129, changed, -1, "com.lorretro.tubemusic.ui.WebAndPlayerComposeActivity.onCreate.<anonymous>.<anonymous>.<no name provided>.defaultColor (WebAndPlayerComposeActivity.kt:350)");
        }
        RippleTheme.Companion companion = RippleTheme.Companion;
        // The second argument means a light theme, hence the negated isDark.
        long defaultRippleColor_5vOe2sY = companion.defaultRippleColor_5vOe2sY(WebPlayerContent.readState(themeState).colors.contentColor, !WebPlayerContent.readState(themeState).colors.isDark);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return defaultRippleColor_5vOe2sY;
    }

    @Override
    public final RippleAlpha rippleAlpha(Composer composer, int changed) {
        composer.startReplaceableGroup(-1429642644);
        // Trace calls run only while tracing, so they have to stay paired with the end below.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1429642644, changed, -1, "com.lorretro.tubemusic.ui.WebAndPlayerComposeActivity.onCreate.<anonymous>.<anonymous>.<no name provided>.rippleAlpha (WebAndPlayerComposeActivity.kt:356)");
        }
        RippleTheme.Companion companion = RippleTheme.Companion;
        RippleAlpha defaultRippleAlpha_DxMtmZc = companion.defaultRippleAlpha_DxMtmZc(WebPlayerContent.readState(themeState).colors.contentColor, !WebPlayerContent.readState(themeState).colors.isDark);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return defaultRippleAlpha_DxMtmZc;
    }
}
