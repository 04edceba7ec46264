package app.lyrics;

import com.google.android.gms.internal.ads.o6_2;

import java.io.EOFException;

public final class FetchLyricsContinuation extends a9.c_2 {
    public Object result;
    public int label;
    public final LyricsSource source;

    public FetchLyricsContinuation(LyricsSource lyricsSource, y8.d continuation) {
        super(continuation);
        this.source = lyricsSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws o6_2, EOFException {
        this.result = obj;
        // This sets the sign bit of label before re-entering fetchLyrics with this same frame.
        this.label |= Integer.MIN_VALUE;
        Object text = this.source.fetchLyrics(0L, null, this);
        // The suspend marker passes through unchanged. Any other result must be a String and is
        // wrapped in LyricsText.
        return text == z8.a_2.COROUTINE_SUSPENDED ? text : new LyricsText((String) text);
    }
}
