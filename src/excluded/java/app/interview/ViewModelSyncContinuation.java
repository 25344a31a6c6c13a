/*
 * Suspension frame for ErrorHandlerScope.saveProjectDraft that keeps only the view model, the
 * resumed result and the state flags. invokeSuspend re-enters saveProjectDraft with this frame and
 * a null first argument.
 */
package app.interview;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelSyncContinuation extends ContinuationImpl {
    public Object result;
    public int stateFlags;
    public final ErrorHandlerScope viewModel;

    public ViewModelSyncContinuation(ErrorHandlerScope errorHandlerScope, Continuation continuation) {
        super(continuation);
        viewModel = errorHandlerScope;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so saveProjectDraft continues from its saved state.
        stateFlags = stateFlags | Integer.MIN_VALUE;
        return viewModel.saveProjectDraft(null, this);
    }
}
