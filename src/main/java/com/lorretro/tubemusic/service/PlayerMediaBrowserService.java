package com.lorretro.tubemusic.service;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.browse.MediaBrowser;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;
import android.service.media.MediaBrowserService;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.core.os.BundleKt;

import com.bumptech.glide.e_2;
import com.bumptech.glide.f;

import d8.d0_2;

import player.LoadChildrenJob;
import app.player2.PlayerHolder;
import player.PlayerSessionCallback;

import r9.l0_2;

import u8.k_2;

import v8.y_2;

import java.util.List;

/**
 * Exposes the player to media browser clients. It binds to PlayerService to get its MediaSession
 * and hands that session's token to the clients.
 */
@StabilityInferred(parameters = 0)
public final class PlayerMediaBrowserService extends MediaBrowserService implements ServiceConnection {
    public boolean bound;
    public final w9.e_2 scope = e_2.a(l0_2.c);
    public List mediaItems = y_2.b;

    public static final Uri buildResourceUri(PlayerMediaBrowserService service, int resId) {
        service.getClass();
        return new Uri.Builder().scheme("android.resource").authority(service.getResources().getResourcePackageName(resId)).appendPath(service.getResources().getResourceTypeName(resId)).appendPath(service.getResources().getResourceEntryName(resId)).build();
    }

    /**
     * Unbinds only if a PlayerHolder connection was actually made. Calling unbindService without a
     * binding throws.
     */
    public final void onDestroy() {
        if (this.bound) {
            unbindService(this);
        }
        super.onDestroy();
    }

    /**
     * Only three kinds of caller are accepted: this app's own uid, uid 1000 (the system uid), and
     * the named projection package. Returning null refuses the connection.
     */
    public final BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle bundle) {
        d0_2.s(clientPackageName, "clientPackageName");
        if (clientUid != Process.myUid()) {
            if (clientUid != 1000) {
                if (!d0_2.j(clientPackageName, "com.google.android.projection.gearhead")) {
                    return null;
                }
            }
        }
        // Flag 1 is BIND_AUTO_CREATE, so PlayerService is started if it isn't running. bound
        // becomes true only once onServiceConnected receives a PlayerHolder.
        bindService(new Intent(this, PlayerService.class), this, 1);
        // The browsable-hint extra asks the client to use style 1 for browsable items.
        return new BrowserRoot("root", BundleKt.bundleOf(new k_2("android.media.browse.CONTENT_STYLE_BROWSABLE_HINT", 1)));
    }

    public final void onLoadChildren(String parentId, Result<List<MediaBrowser.MediaItem>> result) {
        d0_2.s(parentId, "parentId");
        d0_2.s(result, "result");
        // The job fills result on another dispatcher, so onLoadChildren returns before the list is
        // sent.
        f.t0(l0_2.c, new LoadChildrenJob(result, parentId, this, null));
    }

    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        d0_2.s(componentName, "className");
        d0_2.s(iBinder, "service");
        // Any other binder type is ignored and bound stays false, so onDestroy will not unbind.
        if (iBinder instanceof PlayerHolder) {
            this.bound = true;
            PlayerHolder playerHolder = (PlayerHolder) iBinder;
            MediaSession mediaSession = playerHolder.service.mediaSession;
            if (mediaSession != null) {
                // The token must be set before the callback is installed, so clients can reach the
                // session. If mediaSession is null, the code throws instead.
                setSessionToken(mediaSession.getSessionToken());
                MediaSession mediaSession2 = playerHolder.service.mediaSession;
                if (mediaSession2 != null) {
                    mediaSession2.setCallback(new PlayerSessionCallback(this, playerHolder.getPlayer(), playerHolder.getCache()));
                } else {
                    d0_2.X0("mediaSession");
                    throw null;
                }
            } else {
                d0_2.X0("mediaSession");
                throw null;
            }
        }
    }

    public final void onServiceDisconnected(ComponentName componentName) {
        d0_2.s(componentName, "name");
    }
}
