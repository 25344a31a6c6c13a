/*
 * Restarts polling for a view model. It cancels the job held in pendingJob, updates the
 * supportState flow with a copied SupportChatUiState, then launches a new PollingJob in the view
 * model's scope and stores it back as pendingJob. All three steps run without suspending.
 */
package app.interview;

import androidx.lifecycle.ViewModelKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ViewModelRefreshCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ErrorHandlerScope viewModel;

    public ViewModelRefreshCoroutine(ErrorHandlerScope errorHandlerScope, Continuation continuation) {
        super(2, continuation);
        this.viewModel = errorHandlerScope;
    }
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new ViewModelRefreshCoroutine(this.viewModel, continuation);
    }
    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ViewModelRefreshCoroutine)create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        Object obj;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Job job = this.viewModel.pendingJob;
        if (job != null) {
            // Cancelling first tells the old job to stop before the reference to it is
            // overwritten. A null pendingJob, as on the first run, skips this.
            job.cancel(null);
        }
        MutableStateFlow mutableStateFlow = this.viewModel.supportState;
        // The read, copy and compareAndSet steps retry until no other writer changed the value in
        // between, so a concurrent update is not overwritten. The copy's first boolean argument is
        // set to true.
        do {
            obj = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(obj, SupportChatUiState.copy((SupportChatUiState)obj, true, null, null, false, null, 0L, 46)));
        // The new job's reference is kept so the next run of this coroutine can cancel it.
        this.viewModel.pendingJob = BuildersKt.launch$default(ViewModelKt.getViewModelScope(this.viewModel), null, null, new PollingJob(this.viewModel, null), 3, null);
        return Unit.INSTANCE;
    }
}
