/*
 * Resumption object for InterviewViewModel.generateQuestions. Its invokeSuspend saves the incoming
 * result, sets the sign bit of state and calls generateQuestions with this object.
 */
package app.interview;

// Coroutine instrumentation inserted by Kotlin
public final class SerializableContinuation extends p2.c_2 {
    public final InterviewViewModel owner;

    public Object result;
    public int state;

    public SerializableContinuation(InterviewViewModel viewModel, n2.d_2 continuation) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        Object res = this.owner.generateQuestions(this);
        // The suspended marker passes through unchanged, and any finished value is wrapped in a
        // new j2.l_2.
        if (res == o2.a_2.COROUTINE_SUSPENDED) {
            return res;
        }
        return new j2.l_2(res);
    }
}
