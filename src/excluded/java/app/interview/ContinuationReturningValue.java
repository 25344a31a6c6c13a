/*
 * Resumption object for InterviewViewModel.loadTranscripts. Its invokeSuspend saves the incoming
 * result and calls loadTranscripts again, passing null and this object.
 */
package app.interview;

// Coroutine instrumentation inserted by Kotlin
public final class ContinuationReturningValue extends p2.c_2 {
    public InterviewViewModel viewModel;
    public Account account;
    public final InterviewViewModel host;

    public Object result;
    public int state;

    public ContinuationReturningValue(InterviewViewModel viewModel, n2.d_2 continuation) {
        super(continuation);
        this.host = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set, so any step number held in the lower bits survives.
        this.state |= Integer.MIN_VALUE;
        return this.host.loadTranscripts(null, this);
    }
}
