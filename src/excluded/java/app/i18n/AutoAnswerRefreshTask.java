/*
 * Calls refreshAutoAnswer on the core reached through the view model's application, once per
 * launch. invoke builds a fresh copy through create and runs invokeSuspend, which makes the call
 * directly, never suspends and returns Unit. Any exception from the core call propagates to the
 * caller of invoke.
 */
package app.i18n;

import K.e_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AutoAnswerRefreshTask extends SuspendLambda implements Function2 {
    public final AppViewModel viewModel;

    public AutoAnswerRefreshTask(AppViewModel appViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = appViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AutoAnswerRefreshTask(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AutoAnswerRefreshTask create = (AutoAnswerRefreshTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        e_2.s0(obj);
        this.viewModel.app.core().refreshAutoAnswer();
        return Unit.INSTANCE;
    }
}
