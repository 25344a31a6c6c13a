/*
 * Coroutine body that sets the captured visible state to false. It has no suspension points, so a
 * run always finishes in one step and returns Unit.
 */
package app.overlay;

import basics.Unit;

import coroutinecontext.Continuation;

import coroutineimpl.SuspendLambda;

import coroutinestate.CoroutineSingletons;

import functions.Function2;

import runtime.ValueState;

import support.AppSection;

public final class HideOverlayCoroutine extends SuspendLambda implements Function2 {
    public final ValueState $visible;

    public HideOverlayCoroutine(ValueState visible, Continuation continuation) {
        super(2, continuation);
        this.$visible = visible;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HideOverlayCoroutine(this.$visible, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance through create, bound to the passed continuation, and runs the
        // body at once, so the state is already false when invoke returns.
        HideOverlayCoroutine hideOverlayCoroutine = (HideOverlayCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.instance;
        hideOverlayCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppSection.throwOnFailure(obj);
        this.$visible.setValue(false);
        return Unit.instance;
    }
}
