/*
 * Cancels a Cancellable controller as a single-step coroutine. invoke builds a fresh instance
 * through create(), which also records the scope argument, and then runs invokeSuspend once
 * without suspending.
 */
package app.interview;

import app.control.Cancellable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ControllerCloseCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Cancellable controller;
    public Object scope;
    public ControllerCloseCoroutine(Cancellable cancellable,
                                    Continuation continuation) {
        super(2, continuation);
        this.controller = cancellable;
    }
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ControllerCloseCoroutine controllerCloseCoroutine = new ControllerCloseCoroutine(this.controller, continuation);
        // The scope is only set on instances made by create(). One built directly by the
        // constructor keeps null here, and invokeSuspend's cast of null still succeeds.
        controllerCloseCoroutine.scope = obj;
        return controllerCloseCoroutine;
    }
    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ControllerCloseCoroutine)create(coroutineScope, continuation))
                .invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope)this.scope;
        Cancellable cancellable = this.controller;
        try {
            cancellable.cancel();
        } catch (Throwable th) {
            // Any Throwable from cancel() is caught and wrapped in a failure value that is neither
            // returned nor rethrown, so a failing cancel still ends with Unit.
            ResultKt.createFailure(th);
        }
        return Unit.INSTANCE;
    }
}
