/*
 * Continuation for ErrorHandlerScope.redeemCode. On resume it records the result, sets the sign
 * bit of stateFlags and calls redeemCode on the captured viewModel with null and itself. The model
 * and pendingJob fields are not set here.
 */
package app.interview;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateUpdateContinuation extends ContinuationImpl {
    public ErrorHandlerScope model;
    public PendingRequest pendingJob;
    public Object result;
    public int stateFlags;
    public final ErrorHandlerScope viewModel;

    public StateUpdateContinuation(ErrorHandlerScope errorHandlerScope, Continuation continuation) {
        super(continuation);
        viewModel = errorHandlerScope;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        stateFlags = stateFlags | Integer.MIN_VALUE;
        return viewModel.redeemCode(null, this);
    }
}
