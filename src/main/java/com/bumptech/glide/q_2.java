package com.bumptech.glide;

import state.StateCallback;
import state.StateListener;

/**
 * Forwards only a true state change, calling onEnabled while holding the holder's monitor; false
 * is ignored.
 */
public final class q_2 implements StateListener {
    public final r_2 holder;
    public final StateCallback callback;

    public q_2(r_2 holder, StateCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final void onStateChanged(boolean changed) {
        if (changed) {
            synchronized (this.holder) {
                this.callback.onEnabled();
            }
        }
    }
}
