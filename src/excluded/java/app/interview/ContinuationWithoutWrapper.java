/*
 * Resumption object for InterviewViewModel.loadQa. Its invokeSuspend saves the incoming result and
 * calls loadQa on host, passing null and this object.
 */
package app.interview;

// Coroutine instrumentation inserted by Kotlin
public final class ContinuationWithoutWrapper extends p2.c_2 {
    public InterviewViewModel viewModel;
    public Account account;
    public final InterviewViewModel host;

    public Object result;
    public int state;

    public ContinuationWithoutWrapper(InterviewViewModel viewModel, n2.d_2 continuation) {
        super(continuation);
        this.host = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit changes, so the lower bits of state are kept.
        this.state |= Integer.MIN_VALUE;
        return this.host.loadQa(null, this);
    }
}
