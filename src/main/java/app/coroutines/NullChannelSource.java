/*
 * Shared instance of the x_2 subclass; its constructor discards the source argument.
 */
package app.coroutines;

import n9.x_2;

import z3.v_2;

public final class NullChannelSource extends x_2 {
    public static final NullChannelSource DEFAULT = new NullChannelSource((v_2) null);

    public NullChannelSource(v_2 source) {
    }
}
