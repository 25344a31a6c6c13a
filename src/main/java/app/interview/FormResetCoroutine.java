/*
 * Closes an enabled form once no send is in progress, clearing its input only when the UI state
 * has no error. It runs once over four Compose states: the enabled flag, the SupportChatUiState
 * holder, the input text and the error value.
 */
package app.interview;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FormResetCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MutableState enabledFlow;
    public final State<SupportChatUiState> uiStateFlow;
    public final MutableState inputFlow;
    public final MutableState errorFlow;
    public FormResetCoroutine(MutableState mutableState, MutableState mutableState2,
                              MutableState mutableState3, MutableState mutableState4,
                              Continuation continuation) {
        super(2, continuation);
        this.enabledFlow = mutableState;
        // The second state is narrowed to State<SupportChatUiState> for reading, and create()
        // casts it back to MutableState to build the copy.
        this.uiStateFlow = (State<SupportChatUiState>) mutableState2;
        this.inputFlow = mutableState3;
        this.errorFlow = mutableState4;
    }
    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new FormResetCoroutine(this.enabledFlow, (MutableState) this.uiStateFlow, this.inputFlow, this.errorFlow,
                continuation);
    }
    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((FormResetCoroutine)create(coroutineScope, continuation))
                .invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // If the form is already disabled, or a send is still running, nothing changes.
        if ((Boolean) this.enabledFlow.getValue() && !this.uiStateFlow.getValue().getSending()) {
            // When the UI state carries an error, the input text and error value are kept so the
            // entered text survives.
            if (this.uiStateFlow.getValue().getError() == null) {
                this.inputFlow.setValue("");
                this.errorFlow.setValue(null);
            }
            // The enabled flag is switched off in both branches, so a later run with the same
            // states does nothing until the flag is set to true again.
            this.enabledFlow.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
