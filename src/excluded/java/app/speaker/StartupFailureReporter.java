/*
 * Puts a shared VoiceEnrollment into its error state, with a message saying the microphone failed
 * to start and asking the user to check permission and retry. invoke builds a fresh copy through
 * create and runs invokeSuspend on it at once, so both engine updates finish before invoke
 * returns.
 */
package app.speaker;

public final class StartupFailureReporter extends r2.i_2 implements z2.e_2 {
    public final VoiceEnrollment engine;

    public StartupFailureReporter(VoiceEnrollment engine, p2.d_2 completion) {
        super(2, completion);
        this.engine = engine;
    }

    @Override
    public final p2.d_2 create(Object value, p2.d_2 completion) {
        // The value argument is dropped, and each copy reuses this engine.
        return new StartupFailureReporter(this.engine, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        StartupFailureReporter reporter = (StartupFailureReporter) this.create(((K2.z_2) scope), ((p2.d_2) completion));
        l2.y_2 unit = l2.y_2.a;
        reporter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        q2.a_2 coroutine_SUSPENDED = q2.a_2.COROUTINE_SUSPENDED;
        K.e_2.s0(result);
        this.engine.setState(EnrollmentState.Error);
        this.engine.setError("麦克风启动失败，请检查权限后重试。");
        return l2.y_2.a;
    }
}
