/*
 * Turns broadcast intents carrying pause, play, next, previous or stop actions into player
 * commands, and any other action does nothing. Stop does more: it stops the binder, empties the
 * binder's player queue, calls stopAction with true and cancels the service notification.
 */
package app.player2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.lorretro.tubemusic.service.PlayerService;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import player.ui.MediaUtil;

public final class PlaybackControlReceiver extends BroadcastReceiver {
	public final Player player;
	public final PlayerHolder binder;
	public final Function1 stopAction;

	public PlaybackControlReceiver(final ExoPlayer player, final PlayerHolder binder, final Function1 stopAction) {
		super();
		Intrinsics.checkNotNullParameter(binder, "binder");
		this.player = player;
		this.binder = binder;
		this.stopAction = stopAction;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(intent, "intent");
		// Actions are compared with Intrinsics.areEqual, so an intent with a null action matches
		// no branch and is ignored.
		String action = intent.getAction();
		if (Intrinsics.areEqual(action, "com.lorretro.tubemusic.pause")) {
			player.pause();
		} else if (Intrinsics.areEqual(action, "com.lorretro.tubemusic.play")) {
			player.play();
		} else if (Intrinsics.areEqual(action, "com.lorretro.tubemusic.next")) {
			MediaUtil.next(player);
		} else if (Intrinsics.areEqual(action, "com.lorretro.tubemusic.previous")) {
			MediaUtil.previous(player);
		} else if (Intrinsics.areEqual(action, "com.lorretro.tubemusic.stop")) {
			// Play, pause and skipping use the player passed to the constructor, while stop works
			// through the binder and the player it returns.
			binder.stop();
			binder.getPlayer().clearMediaItems();
			stopAction.invoke(Boolean.TRUE);
			NotificationManagerCompat.from(context).cancel(PlayerService.NOTIFICATION_ID);
			Log.d("TAG", "onReceive: binder: " + binder);
		}
	}
}
