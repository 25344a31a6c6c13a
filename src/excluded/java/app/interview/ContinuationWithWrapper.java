/*
 * Resumption object for InterviewViewModel.ensureActiveProject. Its invokeSuspend saves the
 * incoming result and calls ensureActiveProject on host, passing null and this object.
 */
package app.interview;

// Coroutine instrumentation inserted by Kotlin
public final class ContinuationWithWrapper extends p2.c_2 {
    public InterviewViewModel viewModel;
    public Account account;
    public long savedTime;
    public final InterviewViewModel host;

    public Object result;
    public int state;

    public ContinuationWithWrapper(InterviewViewModel viewModel, n2.d_2 continuation) {
        super(continuation);
        this.host = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit changes, and the lower bits of state are kept.
        this.state |= Integer.MIN_VALUE;
        return this.host.ensureActiveProject(null, this);
    }
}
