/*
 * Suspension frame for ErrorHandlerScope.requestAccountDeletion. It holds the view model, plus
 * model and pendingJob slots for values kept across a suspension. invokeSuspend saves the resumed
 * result and calls that method again with this frame.
 */
package app.interview;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelActionContinuation extends ContinuationImpl {
    public ErrorHandlerScope model;
    public PendingRequest pendingJob;
    public Object result;
    public int stateFlags;
    public final ErrorHandlerScope viewModel;

    public ViewModelActionContinuation(ErrorHandlerScope errorHandlerScope, Continuation continuation) {
        super(continuation);
        viewModel = errorHandlerScope;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so requestAccountDeletion, re-entered with this frame,
        // continues where it suspended.
        stateFlags = stateFlags | Integer.MIN_VALUE;
        // Whatever requestAccountDeletion returns goes straight back to the caller that resumed
        // this frame.
        return viewModel.requestAccountDeletion(this);
    }
}
