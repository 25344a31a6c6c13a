/*
 * Starts a session refresh from a coroutine. invokeSuspend hands a new SessionRefreshTask for the
 * same view model to launchTask and returns Unit at once, without waiting for the refresh. invoke
 * binds a fresh copy through create before running it, so each launch works on its own instance.
 */
package app.i18n;

import K.e_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReloadSessionTask extends SuspendLambda implements Function2 {
    public final AppViewModel viewModel;

    public ReloadSessionTask(AppViewModel appViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = appViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReloadSessionTask(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ReloadSessionTask create = (ReloadSessionTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        e_2.s0(obj);
        // The continuation is null, so launchTask receives a task not yet bound to any
        // continuation.
        this.viewModel.launchTask(new SessionRefreshTask(this.viewModel, null));
        return Unit.INSTANCE;
    }
}
