/*
 * Keeps the paused state of a UniversalVideoViewModel.fetchUniversalVideoData call: the last
 * result, a label and the owner. Resuming it re-enters that method with this object.
 */
package app.viewmodel;

import coroutines.Continuation2;
import coroutines.internal.ContinuationImpl;

public final class LibraryViewModelContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final UniversalVideoViewModel owner;
    public UniversalVideoViewModel viewModel;

    public LibraryViewModelContinuation(UniversalVideoViewModel universalVideoViewModel, Continuation2 continuation) {
        super(continuation);
        this.owner = universalVideoViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label is set before fetchUniversalVideoData is called again with both
        // data arguments null and this object.
        this.label |= Integer.MIN_VALUE;
        return UniversalVideoViewModel.fetchUniversalVideoData(this.owner, null, null, this);
    }
}
