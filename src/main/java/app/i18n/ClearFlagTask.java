/*
 * Sets a Boolean state to false once a KeyStatusEvent is present. invoke binds a fresh copy
 * through create and runs invokeSuspend once; it never suspends and returns Unit. The event is
 * captured when the task is built, so a null event leaves the flag as it was, and the task never
 * sets the flag to true.
 */
package app.i18n;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import pairing.KeyStatus;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearFlagTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final KeyStatus event;

    public final MutableState flagState;

    public ClearFlagTask(KeyStatus keyStatusEvent, MutableState state, Continuation continuation) {
        super(2, continuation);
        this.event = keyStatusEvent;
        this.flagState = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearFlagTask(this.event, this.flagState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ClearFlagTask create = (ClearFlagTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        if (this.event != null) {
            this.flagState.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
