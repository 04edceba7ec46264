/*
 * Subclass of x_2 that holds one source value, kept unchanged.
 */
package app.coroutines;

import n9.x_2;

import z3.v_2;

public final class ChannelSource extends x_2 {
    public final v_2 source;

    public ChannelSource(v_2 source) {
        this.source = source;
    }
}
