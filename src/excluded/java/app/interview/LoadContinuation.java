/*
 * Suspension frame for the static ErrorHandlerScope.refreshSupportChat. It carries the view model,
 * plus model, pendingJob and savedState slots for values kept across a suspension. invokeSuspend
 * records the resumed result and then re-enters that method with this frame.
 */
package app.interview;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public ErrorHandlerScope model;
    public PendingRequest pendingJob;
    public Object result;
    public int stateFlags;

    /**
     * Set once at construction and passed as the first argument on every resume.
     */
    public final ErrorHandlerScope viewModel;
    public Object savedState;

    public LoadContinuation(ErrorHandlerScope errorHandlerScope, Continuation continuation) {
        super(continuation);
        viewModel = errorHandlerScope;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so refreshSupportChat, re-entered with this frame,
        // continues where it suspended.
        stateFlags = stateFlags | Integer.MIN_VALUE;
        return ErrorHandlerScope.refreshSupportChat(viewModel, this);
    }
}
