/*
 * Zeroes three counters when the session it was launched with is Idle. The session state is
 * captured at construction, so a later change is not seen; a new task must be launched to check
 * again. create passes the same long and int holders to the copy, so the reset lands on the
 * holders shared with the caller.
 */
package app.i18n;

import I.h0_2;
import I.i0_2;
import K.e_2;
import cn.quavira.xm.core.SessionState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetIdleStateTask extends SuspendLambda implements Function2 {
    public final i0_2 longState;

    public final h0_2 firstIntState;

    public final h0_2 secondIntState;

    public final SessionState sessionState;

    public ResetIdleStateTask(SessionState state, i0_2 longState, h0_2 firstIntState, h0_2 secondIntState, Continuation continuation) {
        super(2, continuation);
        this.sessionState = state;
        this.longState = longState;
        this.firstIntState = firstIntState;
        this.secondIntState = secondIntState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetIdleStateTask(this.sessionState, this.longState, this.firstIntState, this.secondIntState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResetIdleStateTask create = (ResetIdleStateTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        e_2.s0(obj);
        // Clears the counters once the session is idle
        if (this.sessionState == SessionState.Idle) {
            this.longState.h(0L);
            this.firstIntState.h(0);
            this.secondIntState.h(0);
        }
        return Unit.INSTANCE;
    }
}
