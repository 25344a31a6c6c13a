/*
 * Resumption state for AppViewModel.save. invokeSuspend keeps the resumed value in result, sets
 * the sign bit of label while keeping its low bits, and calls save again with itself. record and
 * viewModel are not set here.
 */
package app.i18n;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
    public SessionRecord record;

    public AppViewModel viewModel;

    public final AppViewModel owner;

    public Object result;

    public int label;

    public SaveContinuation(AppViewModel appViewModel, Continuation continuation) {
        super(continuation);
        this.owner = appViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.save(null, this);
    }
}
