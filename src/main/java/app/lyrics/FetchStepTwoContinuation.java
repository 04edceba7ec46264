/*
 * Resume frame for LyricsSource.fetchStepTwo. It records the resumed value, sets the sign bit of
 * label, and calls fetchStepTwo again with this frame as its continuation.
 */
package app.lyrics;

public final class FetchStepTwoContinuation extends a9.c_2 {
    public Object result;
    public int label;
    public final LyricsSource owner;

    public FetchStepTwoContinuation(LyricsSource lyricsSource, y8.d continuation) {
        super(continuation);
        this.owner = lyricsSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchStepTwo(null, this);
    }
}
