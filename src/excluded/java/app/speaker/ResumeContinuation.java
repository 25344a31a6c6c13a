/*
 * A continuation that re-enters VoiceEnrollment.enrollProfile with itself, keeping the resumed
 * result and its step label.
 */
package app.speaker;

public final class ResumeContinuation extends r2.c_2 {
    public VoiceEnrollment engine;
    public int label;
    public Object result;
    public final VoiceEnrollment host;

    public ResumeContinuation(VoiceEnrollment engine, p2.d_2 completion) {
        super(completion);
        host = engine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Raises the top bit and keeps the lower label bits intact.
        label |= 0x80000000;
        return VoiceEnrollment.enrollProfile(host, this);
    }
}
