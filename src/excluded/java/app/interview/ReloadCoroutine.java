/*
 * A one-shot coroutine body that starts a reload for its view model when launched. It hands the
 * work to launchInSession and completes at once with Unit.
 */
package app.interview;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Hands a ReloadBody for the same view model to launchInSession, then returns.
 */
public final class ReloadCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ErrorHandlerScope viewModel;
    public ReloadCoroutine(ErrorHandlerScope viewModel,
                           Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The scope argument is dropped, and each launch gets a fresh instance that shares the
        // same view model.
        return new ReloadCoroutine(this.viewModel, continuation);
    }
    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Builds a new instance and runs it at once, with Unit as the starting result.
        return ((ReloadCoroutine)create(coroutineScope, continuation))
                .invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows before doing any work if the coroutine was started with a failure result.
        ResultKt.throwOnFailure(result);
        // This coroutine itself never suspends; the reload runs as a ReloadBody given to
        // launchInSession.
        this.viewModel.launchInSession(new ReloadBody(this.viewModel, null));
        return Unit.INSTANCE;
    }
}
