/*
 * Supplies Media3 ExoPlayer with renderers for the player service: one MediaCodec audio renderer
 * using the service as its Context, the default codec selector and a caller-supplied
 * DefaultAudioSink. The video, text and metadata outputs it is given go unused, so those track
 * types get no renderer and are not played.
 */
package app.player2;

import android.os.Handler;

import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.media3.exoplayer.text.TextOutput;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.lorretro.tubemusic.service.PlayerService;

public final class AudioRenderersFactory implements RenderersFactory {
	public final PlayerService service;
	public final DefaultAudioSink audioSink;

	public AudioRenderersFactory(final PlayerService service, final DefaultAudioSink audioSink) {
		this.service = service;
		this.audioSink = audioSink;
	}

	// Audio only: a single MediaCodec audio renderer feeding the given sink.
	@Override
	public final Renderer[] createRenderers(final Handler eventHandler, final VideoRendererEventListener videoRendererEventListener, final AudioRendererEventListener audioRendererEventListener, final TextOutput textRendererOutput, final MetadataOutput metadataRendererOutput) {
		// Each call builds a new renderer, but every one writes into the same audioSink instance
		// passed at construction.
		return new Renderer[]{new MediaCodecAudioRenderer(service, MediaCodecSelector.DEFAULT, eventHandler, audioRendererEventListener, audioSink)};
	}
}
