/*
 * Draws a playback progress row with the elapsed time on the left, a seek bar in the middle, and
 * either the total duration or a small spinner on the right. While the user works the seek bar, a
 * local scrubbing position replaces the player's reported position in both the label and the bar.
 * On commit, that position goes to the player's seekTo and is then cleared. A known duration is
 * passed to updateDuration with the media id on every recomposition that sees it, and nothing is
 * drawn when no player holder is provided.
 */
package app.player.controls

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.media3.common.C
import app.theme.LocalAppearance
import app.ui.LocalPlayerHolder
import app.slider.SeekBar
import app.preferences.rememberPreference
import player.ui.durationTextFormatted
import player.ui.weight

@Composable
fun PlayerControls(
    mediaId: String,
    title: String?,
    artist: String?,
    isPlaying: Boolean,
    position: Long,
    duration: Long,
    updateDuration: (String, Long) -> Unit = { _, _ -> },
    modifier: Modifier = Modifier,
) {
    val (colorPalette, typography) = LocalAppearance.current
    // The early return ends the whole composable, so no row appears until a player holder exists,
    // and binder is non-null everywhere below.
    val binder = LocalPlayerHolder.current ?: return

    val trackLoopEnabled by rememberPreference("trackLoopEnabled", false)

    // The value is keyed on mediaId, so a track change throws away any scrub still in progress;
    // null means no scrub is active.
    var scrubbingPosition by remember(mediaId) {
        mutableStateOf<Long?>(null)
    }
    var seekToBeginning by rememberSaveable {
        mutableStateOf(false)
    }

    // This runs once when the composable enters and again whenever mediaId changes, and it sets
    // the flag for any non-empty id.
    LaunchedEffect(mediaId) {
        seekToBeginning = mediaId.isNotEmpty()
    }

    val roundness by updateTransition(
        targetState = isPlaying,
        label = "shouldBePlaying"
    ).animateDp(
        transitionSpec = {
            tween(durationMillis = 100, easing = LinearEasing)
        }, label = "playPauseRoundness"
    ) {
        if (it) 32.dp else 16.dp
    }

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier.padding(horizontal = 2.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxSize()
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .weight(1.3f)
                    .padding(horizontal = 2.dp)
            ) {
                // The elapsed label follows the scrub value while one exists, so it moves with the
                // user's finger instead of lagging behind playback.
                BasicText(
                    text = (scrubbingPosition ?: position).durationTextFormatted,
                    modifier = Modifier.align(Alignment.End),
                    style = typography.xxs.weight(FontWeight.SemiBold),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            // The first lambda sets an absolute scrub position, and the second adds a delta
            // clamped to 0..duration. For example, with a duration of 200000, a scrub of 195000
            // and a delta of +10000, the sum of 205000 is clamped to 200000. With no active scrub,
            // the delta changes nothing, and with an unknown duration it clears the scrub.
            SeekBar(
                scrubbingPosition ?: position,
                0L,
                duration,
                { scrubbingPosition = it },
                { scrubbingPosition = if (duration != C.TIME_UNSET) scrubbingPosition?.let { p -> (p + it).coerceIn(0L, duration) } else null },
                {
                    // The seek happens only when a scrub value exists, and clearing it afterwards
                    // hands control of the bar back to the player's position.
                    scrubbingPosition?.let { binder.player.seekTo(it) }
                    scrubbingPosition = null
                },
                colorPalette.text,
                colorPalette.background2,
                modifier = Modifier
                    .weight(5f)
                    .align(Alignment.CenterVertically),
                shape = RoundedCornerShape(8.dp)
            )

            // This flag has no key, so it survives track changes and is overwritten on every pass
            // by one of the two branches below.
            var isLoadingDuration by remember {
                mutableStateOf(false)
            }

            // C.TIME_UNSET is Media3's marker for an unknown time. Because updateDuration is
            // called during composition rather than in an effect, it fires again on each
            // recomposition while the duration is known.
            if (duration != C.TIME_UNSET) {
                isLoadingDuration = false
                updateDuration(mediaId, duration)
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .weight(1.3f)
                        .padding(horizontal = 2.dp)
                ) {
                    BasicText(
                        text = duration.durationTextFormatted,
                        modifier = Modifier.align(Alignment.Start),
                        style = typography.xxs.weight(FontWeight.SemiBold),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            } else {
                // The duration is not known yet, so a loading indicator takes its place
                isLoadingDuration = true
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .weight(1.3f)
                        .fillMaxSize()
                        .padding(horizontal = 2.dp)
                ) {
                    if (!isLoadingDuration) return

                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .fillMaxSize()
                            .weight(1f)
                            .padding(start = 0.dp, top = 6.dp, end = 0.dp, bottom = 3.dp)
                    ) {
                        // The spinner is fixed at 16dp wide and drawn in the text colour, so it
                        // takes up roughly the slot the duration text would fill.
                        CircularProgressIndicator(
                            modifier = Modifier.width(16.dp),
                            color = colorPalette.text,
                            strokeWidth = 2.dp
                        )
                    }
                }
            }
        }
    }
}
