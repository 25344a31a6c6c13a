/*
 * Combines two SessionSnapshot values and a FlagValue into one result through
 * OverlayText.mergeSnapshots. It works as a four-argument suspending function: three values plus a
 * continuation.
 */
package app.overlay;

import basics.Unit;

import cn.quavira.xm.core.SessionSnapshot;

import coroutinecontext.Continuation;

import coroutineimpl.SuspendLambda;

import coroutinestate.CoroutineSingletons;

import app.model.FlagValue;

import functions.Function4;

import support.AppSection;

public final class SessionSnapshotCoroutine extends SuspendLambda implements Function4 {
    public SessionSnapshot snapshot;
    public SessionSnapshot previousSnapshot;
    public FlagValue sessionState;

    public SessionSnapshotCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        SessionSnapshot firstSnapshot = (SessionSnapshot) obj;
        SessionSnapshot secondSnapshot = (SessionSnapshot) obj2;
        FlagValue flagValue = (FlagValue) obj3;
        Continuation continuation = (Continuation) obj4;
        // Each call gets a new instance, so separate calls never share the three fields; the arity
        // of 4 counts the continuation along with the three values.
        SessionSnapshotCoroutine sessionSnapshotCoroutine = new SessionSnapshotCoroutine(4, continuation);
        sessionSnapshotCoroutine.snapshot = firstSnapshot;
        sessionSnapshotCoroutine.previousSnapshot = secondSnapshot;
        sessionSnapshotCoroutine.sessionState = flagValue;
        return sessionSnapshotCoroutine.invokeSuspend(Unit.instance);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppSection.throwOnFailure(obj);
        // The body has no suspension point of its own, so the merged value comes straight back
        // from invoke; the last argument to mergeSnapshots is always null here.
        return OverlayText.mergeSnapshots(snapshot, previousSnapshot, sessionState, null);
    }
}
