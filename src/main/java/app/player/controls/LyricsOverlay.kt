/*
 * Shows or hides the lyrics content with a fade, driven only by isDisplayed; all other arguments
 * pass through to LyricsContent.
 */
package app.player.controls

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.media3.common.MediaMetadata

/**
 * 渲染歌词叠加层进入/离开的 [AnimatedVisibility] 包装（淡入淡出）。
 */
@Composable
fun Lyrics(
    mediaId: String,
    isDisplayed: Boolean,
    onDismiss: () -> Unit,
    size: Float,
    mediaMetadataProvider: () -> MediaMetadata,
    durationProvider: () -> Long,
    ensureSongInserted: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // While fading out, the content stays composed until the exit animation ends, so LyricsContent
    // can briefly outlive isDisplayed turning false.
    AnimatedVisibility(
        visible = isDisplayed,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // Arguments go by position in an order unlike this function's parameters, so they must
        // follow LyricsContent's signature.
        LyricsContent(
            mediaId,
            mediaMetadataProvider,
            durationProvider,
            ensureSongInserted,
            modifier,
            onDismiss,
            size,
        )
    }
}
