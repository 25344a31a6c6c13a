/*
 * Runs a completion callback if the voice enrollment has already reached EnrollmentState.Done.
 * invoke makes a copy through create and runs invokeSuspend once. That checks the state a single
 * time and never waits for it to change. Any other state returns Unit without calling anything.
 */
package app.i18n;

import K.e_2;
import app.speaker.EnrollmentState;
import app.speaker.VoiceEnrollment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class InvokeWhenDoneTask extends SuspendLambda implements Function2 {
    public final VoiceEnrollment enrollment;

    /**
     * Typed as Function0 but only ever set from an EnrollmentDoneCallback, so the cast in create
     * always holds.
     */
    public final Function0 onDone;

    public InvokeWhenDoneTask(VoiceEnrollment voiceEnrollment, EnrollmentDoneCallback callback, Continuation continuation) {
        super(2, continuation);
        this.enrollment = voiceEnrollment;
        this.onDone = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InvokeWhenDoneTask(this.enrollment, (EnrollmentDoneCallback) this.onDone, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InvokeWhenDoneTask create = (InvokeWhenDoneTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        e_2.s0(obj);
        if (this.enrollment.getState() == EnrollmentState.Done) {
            this.onDone.invoke();
        }
        return Unit.INSTANCE;
    }
}
