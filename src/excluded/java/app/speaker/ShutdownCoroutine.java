/*
 * Runs the engine's analyzeRecording from a coroutine body. invoke makes a fresh copy through
 * create, which keeps the engine and drops the value, then runs invokeSuspend on it at once and
 * returns a fixed value rather than its result.
 */
package app.speaker;

public final class ShutdownCoroutine extends r2.i_2 implements z2.e_2 {
    public final VoiceEnrollment engine;

    public ShutdownCoroutine(VoiceEnrollment engine, p2.d_2 completion) {
        super(2, completion);
        this.engine = engine;
    }

    @Override
    public final p2.d_2 create(Object value, p2.d_2 completion) {
        return new ShutdownCoroutine(this.engine, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ShutdownCoroutine coroutine = (ShutdownCoroutine) this.create(((K2.z_2) scope), ((p2.d_2) completion));
        l2.y_2 unit = l2.y_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        q2.a_2 coroutine_SUSPENDED0 = q2.a_2.COROUTINE_SUSPENDED;
        K.e_2.s0(result);
        this.engine.analyzeRecording();
        return l2.y_2.a;
    }
}
