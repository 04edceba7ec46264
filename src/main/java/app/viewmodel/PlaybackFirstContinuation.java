/*
 * Keeps the paused state of a YtResponseViewModel.fetchYtSnippet call: the last result, a label
 * and the owner. Resuming it re-enters fetchYtSnippet with this object.
 */
package app.viewmodel;

import coroutines.Continuation2;
import coroutines.internal.ContinuationImpl;

public final class PlaybackFirstContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final YtResponseViewModel owner;
    public YtResponseViewModel viewModel;

    public PlaybackFirstContinuation(YtResponseViewModel ytResponseViewModel, Continuation2 continuation) {
        super(continuation);
        this.owner = ytResponseViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label is set before fetchYtSnippet is called again with a null argument
        // and this object.
        this.label |= Integer.MIN_VALUE;
        return YtResponseViewModel.fetchYtSnippet(this.owner, null, this);
    }
}
