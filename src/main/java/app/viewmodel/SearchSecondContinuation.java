/*
 * Keeps the paused state of a VideoViewModel2.fetchVideoPage call: the last result, a label and
 * the owner. Resuming it re-enters fetchVideoPage with this object.
 */
package app.viewmodel;

import coroutines.Continuation2;
import coroutines.internal.ContinuationImpl;

public final class SearchSecondContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final VideoViewModel2 owner;
    public VideoViewModel2 viewModel;

    public SearchSecondContinuation(VideoViewModel2 videoViewModel, Continuation2 continuation) {
        super(continuation);
        this.owner = videoViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label is set before fetchVideoPage is called again with a null argument
        // and this object.
        this.label |= Integer.MIN_VALUE;
        return VideoViewModel2.fetchVideoPage(this.owner, null, this);
    }
}
