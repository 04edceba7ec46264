/*
 * Keeps the paused state of a VideoViewModel2.fetchVideos call: the last result, a label and the
 * owner. Resuming it re-enters fetchVideos with this object.
 */
package app.viewmodel;

import coroutines.Continuation2;
import coroutines.internal.ContinuationImpl;

public final class SearchFirstContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final VideoViewModel2 owner;
    public VideoViewModel2 viewModel;

    public SearchFirstContinuation(VideoViewModel2 videoViewModel, Continuation2 continuation) {
        super(continuation);
        this.owner = videoViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label is set before fetchVideos is called again with only the owner and
        // this object.
        this.label |= Integer.MIN_VALUE;
        return VideoViewModel2.fetchVideos(this.owner, this);
    }
}
