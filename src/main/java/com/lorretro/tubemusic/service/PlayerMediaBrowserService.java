/*
 * Exposes the player to media browser clients. onGetRoot admits only this app's own UID, the
 * system UID or one named client package, and binds to PlayerService. When that binding returns a
 * PlayerHolder, the service publishes the holder's MediaSession token and installs a
 * PlayerSessionCallback on it. LoadChildrenJob builds the child lists, and onLoadChildren runs it
 * to completion before returning. onDestroy unbinds only when a binding was made.
 */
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

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;

import kotlin.jvm.internal.Intrinsics;

import player.LoadChildrenJob;
import app.player2.PlayerHolder;
import player.PlayerSessionCallback;

import kotlinx.coroutines.Dispatchers;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class PlayerMediaBrowserService extends MediaBrowserService implements ServiceConnection {
    /**
     * Set only in onServiceConnected and read by onDestroy to decide whether unbindService is
     * needed; a disconnect does not clear it.
     */
    public boolean bound;
    public final kotlinx.coroutines.CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    public List mediaItems = CollectionsKt.emptyList();

    public static final Uri buildResourceUri(PlayerMediaBrowserService service, int resId) {
        return new Uri.Builder().scheme("android.resource").authority(service.getResources().getResourcePackageName(resId)).appendPath(service.getResources().getResourceTypeName(resId)).appendPath(service.getResources().getResourceEntryName(resId)).build();
    }

    public final void onDestroy() {
        if (this.bound) {
            unbindService(this);
        }
        super.onDestroy();
    }

    public final BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle bundle) {
        Intrinsics.checkNotNullParameter(clientPackageName, "clientPackageName");
        // A client passes when any one check matches: the same UID as this app, the system UID, or
        // the exact package string below. Every other caller gets null, which refuses the
        // connection.
        if (clientUid != Process.myUid()) {
            if (clientUid != Process.SYSTEM_UID) {
                if (!Intrinsics.areEqual(clientPackageName, "com.google.android.projection.gearhead")) {
                    return null;
                }
            }
        }
        // BIND_AUTO_CREATE starts PlayerService if it isn't running. bound becomes true only once
        // onServiceConnected receives a PlayerHolder.
        bindService(new Intent(this, PlayerService.class), this, BIND_AUTO_CREATE);
        return new BrowserRoot("root", BundleKt.bundleOf(new Pair("android.media.browse.CONTENT_STYLE_BROWSABLE_HINT", 1)));
    }

    public final void onLoadChildren(String parentId, Result<List<MediaBrowser.MediaItem>> result) {
        Intrinsics.checkNotNullParameter(parentId, "parentId");
        Intrinsics.checkNotNullParameter(result, "result");
        // The job fills result on another dispatcher; runBlocking waits, so the list is sent before
        // onLoadChildren returns.
        try {
            BuildersKt.runBlocking(Dispatchers.getIO(), new LoadChildrenJob(result, parentId, this));
        } catch (InterruptedException e) {
            // Declared by runBlocking for Java callers; the interrupt goes on unchecked.
            throw new RuntimeException(e);
        }
    }

    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Intrinsics.checkNotNullParameter(componentName, "className");
        Intrinsics.checkNotNullParameter(iBinder, "service");
        // Any other binder type is ignored, and bound stays false.
        if (iBinder instanceof PlayerHolder) {
            this.bound = true;
            PlayerHolder playerHolder = (PlayerHolder) iBinder;
            // A null mediaSession on the bound service throws an
            // UninitializedPropertyAccessException naming mediaSession, and no token is published.
            MediaSession mediaSession = playerHolder.service.mediaSession;
            if (mediaSession != null) {
                setSessionToken(mediaSession.getSessionToken());
                MediaSession mediaSession2 = playerHolder.service.mediaSession;
                if (mediaSession2 != null) {
                    // The callback gets this service plus the holder's player and cache, so
                    // commands sent to the session are handled with that player and cache.
                    mediaSession2.setCallback(new PlayerSessionCallback(this, playerHolder.getPlayer(), playerHolder.getCache()));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mediaSession");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mediaSession");
                throw null;
            }
        }
    }

    /**
     * Does nothing: bound stays true and the session callback stays installed.
     */
    public final void onServiceDisconnected(ComponentName componentName) {
        Intrinsics.checkNotNullParameter(componentName, "name");
    }
}
