/*
 * Resumption state for AppViewModel.sync. invokeSuspend saves the incoming value in result, sets
 * the sign bit of label and re-enters sync with itself. record, viewModel and spilledValue are
 * never set here; owner is fixed at construction.
 */
package app.i18n;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public long spilledValue;

    public SessionRecord record;

    public AppViewModel viewModel;

    public final AppViewModel owner;

    public Object result;

    public int label;

    public SyncContinuation(AppViewModel appViewModel, Continuation continuation) {
        super(continuation);
        this.owner = appViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.sync(null, this);
    }
}
