/*
 * Zeroes three counters when the session it was launched with is Idle. The session state is
 * captured at construction, so a later change is not seen; a new task must be launched to check
 * again. create passes the same long and int holders to the copy, so the reset lands on the
 * holders shared with the caller.
 */
package app.i18n;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import kotlin.ResultKt;
import cn.quavira.xm.core.SessionState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetIdleStateTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableLongState longState;

    public final MutableIntState firstIntState;

    public final MutableIntState secondIntState;

    public final SessionState sessionState;

    public ResetIdleStateTask(SessionState state, MutableLongState longState, MutableIntState firstIntState, MutableIntState secondIntState, Continuation continuation) {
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
        ResultKt.throwOnFailure(obj);
        // Clears the counters once the session is idle
        if (this.sessionState == SessionState.Idle) {
            this.longState.setLongValue(0L);
            this.firstIntState.setIntValue(0);
            this.secondIntState.setIntValue(0);
        }
        return Unit.INSTANCE;
    }
}
