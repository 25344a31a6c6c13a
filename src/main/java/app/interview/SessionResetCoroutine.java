/*
 * Zeroes three Compose counters when the captured SessionState is Idle: elapsed milliseconds, a
 * page count and an error count. It is a one-shot coroutine that never suspends. invoke copies it
 * through create() and runs invokeSuspend, and any other state leaves all counters unchanged.
 */
package app.interview;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;

import cn.quavira.xm.core.SessionState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SessionResetCoroutine extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MutableLongState elapsedMillis;
    public final MutableIntState errorCount;

    public final SessionState sessionState;
    public final MutableIntState pageCount;
    public SessionResetCoroutine(SessionState sessionState, MutableLongState mutableLongState,
                                 MutableIntState mutableIntState,

                                 MutableIntState errorCount,
                                 Continuation continuation) {
        super(2, continuation);
        this.sessionState = sessionState;
        this.elapsedMillis = mutableLongState;
        // The third constructor argument becomes pageCount and the fourth becomes errorCount.
        // create() passes them back in that same order, so any reordering of the parameters must
        // keep both places in step.
        this.pageCount = mutableIntState;

        this.errorCount = errorCount;
    }
    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new SessionResetCoroutine(this.sessionState, this.elapsedMillis,
                this.pageCount, this.errorCount, continuation);
    }
    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((SessionResetCoroutine)create(coroutineScope, continuation))
                .invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        // sessionState is a final field captured at construction, so this check sees the value
        // from when the coroutine was built, not a later one.
        if (this.sessionState == SessionState.Idle) {
            // All three counters are reset together, so each one starts again from zero.
            this.elapsedMillis.setLongValue(0L);
            this.pageCount.setIntValue(0);

            this.errorCount.setIntValue(0);
        }

        return Unit.INSTANCE;
    }
}
