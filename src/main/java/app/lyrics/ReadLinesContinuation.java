/*
 * Resume frame for LyricsSource.readLines. Its fields hold the iterator, current line, line list,
 * source, time and index across a suspension. invokeSuspend re-enters readLines with null and zero
 * arguments plus this frame.
 */
package app.lyrics;

import java.util.Iterator;
import java.util.List;

public final class ReadLinesContinuation extends a9.c_2 {
    public Iterator iterator;
    public String line;
    public List lines;
    public Object result;
    public LyricsSource source;
    public final LyricsSource owner;
    public long timeMs;
    public int index;
    public int label;

    public ReadLinesContinuation(LyricsSource lyricsSource, y8.d continuation) {
        super(continuation);
        this.owner = lyricsSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.readLines(null, null, 0L, this);
    }
}
