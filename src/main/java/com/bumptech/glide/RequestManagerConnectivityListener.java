/*
 * Connects a connectivity monitor to a request tracker. A true signal restarts the tracker's
 * requests.
 */
package com.bumptech.glide;

import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.manager.RequestTracker;

/**
 * Forwards only a true state change, restarting the requests while holding the holder's monitor; false
 * is ignored.
 */
public final class RequestManagerConnectivityListener implements ConnectivityMonitor.ConnectivityListener {
    public final RequestManager holder;
    public final RequestTracker callback;

    public RequestManagerConnectivityListener(RequestManager holder, RequestTracker callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final void onConnectivityChanged(boolean changed) {
        if (changed) {
            // Other code that synchronizes on the same request manager waits until the restart
            // ends.
            synchronized (this.holder) {
                this.callback.restartRequests();
            }
        }
    }
}
