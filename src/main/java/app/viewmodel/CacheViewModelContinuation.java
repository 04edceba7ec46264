/*
 * Keeps the paused state of a VideoViewModel.fetchVideoData call: the last result, a label and the
 * owner. Resuming it re-enters fetchVideoData with this object.
 */
package app.viewmodel;

import coroutines.Continuation2;
import coroutines.internal.ContinuationImpl;

public final class CacheViewModelContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final VideoViewModel owner;
    public VideoViewModel viewModel;

    public CacheViewModelContinuation(VideoViewModel videoViewModel, Continuation2 continuation) {
        super(continuation);
        this.owner = videoViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label is set before fetchVideoData is called again with null arguments
        // and this object.
        this.label |= Integer.MIN_VALUE;
        return VideoViewModel.fetchVideoData(this.owner, null, null, this);
    }
}
