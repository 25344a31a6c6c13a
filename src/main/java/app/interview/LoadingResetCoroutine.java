/*
 * Turns a loading flag off once a KeyStatus value is present. It is a one-shot coroutine: invoke
 * makes a fresh copy through create() and executes invokeSuspend, which never suspends.
 */
package app.interview;

import androidx.compose.runtime.MutableState;

import pairing.KeyStatus;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadingResetCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MutableState loadingFlow;
    public final KeyStatus repository;
    public LoadingResetCoroutine(KeyStatus repository, MutableState mutableState,
                                 Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.loadingFlow = mutableState;
    }
    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new LoadingResetCoroutine(this.repository, this.loadingFlow, continuation);
    }
    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((LoadingResetCoroutine)create(coroutineScope, continuation))
                .invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        // With a null repository the flag is left as it was. This coroutine only ever writes
        // false, never true.
        if (this.repository != null) {
            this.loadingFlow.setValue(Boolean.FALSE);
        }

        return Unit.INSTANCE;
    }
}
