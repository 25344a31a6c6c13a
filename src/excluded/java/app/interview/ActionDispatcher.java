/*
 * Runs once to consume a pending action string from Compose state. When the string is non-null and
 * the controller's privacyAccepted flag is set, it clears the state and calls onSend for "send" or
 * onCancel for any other value.
 */
package app.interview;

import androidx.compose.runtime.MutableState;

import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ActionDispatcher extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final UiStatus controller;
    public final Function0 onSend;

    public final MutableState action;
    /**
     * Declared as Function0, but the constructor only accepts an OverlayVisibility, which is why
     * create() can cast it back without failing.
     */
    public final Function0 onCancel;

    public ActionDispatcher(UiStatus captchaController, Function0 onSend,
                            OverlayVisibility onCancel, MutableState mutableState,
        Continuation continuation) {
        super(2, continuation);
        this.controller = captchaController;
        this.onSend = onSend;
        this.onCancel = onCancel;
        this.action = mutableState;
    }
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new ActionDispatcher(this.controller, this.onSend, (OverlayVisibility) onCancel, this.action, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ActionDispatcher)create(coroutineScope, continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String str;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Set connectedModes = InterviewScreens.connectedModes;
        str = (String)this.action.getValue();
        if (str != null) {
            // Without privacyAccepted the action string is left in the state untouched, so it is
            // not dropped. Only the null check and this flag gate dispatch.
            if (this.controller.privacyAccepted) {
                // Clearing before invoking means a run started while the callback executes finds
                // null instead of repeating the same action.
                this.action.setValue(null);
                (str.equals("send") ? this.onSend : this.onCancel).invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
