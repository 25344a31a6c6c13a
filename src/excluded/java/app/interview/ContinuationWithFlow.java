/*
 * Resumption object for InterviewViewModel.activateSession. Its invokeSuspend saves the incoming
 * result and calls the static activateSession with host, three nulls and this object.
 */
package app.interview;

// Coroutine instrumentation inserted by Kotlin
public final class ContinuationWithFlow extends p2.c_2 {
    public InterviewViewModel viewModel;
    public Object savedValue;
    public String savedText;
    public Object savedPayload;
    public K2.W_2 savedFlow;
    public long savedTime;
    public final InterviewViewModel host;

    public Object result;
    public int state;

    public ContinuationWithFlow(InterviewViewModel viewModel, n2.d_2 continuation) {
        super(continuation);
        this.host = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting only the sign bit keeps the lower bits of state intact, along with any step
        // number they hold.
        this.state |= Integer.MIN_VALUE;
        return InterviewViewModel.activateSession(this.host, null, null, null, this);
    }
}
