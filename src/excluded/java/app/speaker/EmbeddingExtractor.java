/*
 * Computes a speaker embedding for one audio array with the engine's pendingTask embedder, and
 * returns null when no embedder is set or the call fails. invoke runs the body at once and, unlike
 * the engine's other coroutines here, returns the body's result.
 */
package app.speaker;

public final class EmbeddingExtractor extends r2.i_2 implements z2.e_2 {
    public final float[] audio;
    public Object scope;
    public final VoiceEnrollment engine;

    public EmbeddingExtractor(VoiceEnrollment engine, float[] audio, p2.d_2 completion) {
        super(2, completion);
        this.engine = engine;
        this.audio = audio;
    }

    @Override
    public final p2.d_2 create(Object scope, p2.d_2 completion) {
        EmbeddingExtractor extractor = new EmbeddingExtractor(engine, audio, completion);
        extractor.scope = scope;
        return extractor;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((EmbeddingExtractor) this.create(((K2.z_2) scope), ((p2.d_2) completion))).invokeSuspend(l2.y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        q2.a_2 coroutine = q2.a_2.COROUTINE_SUSPENDED;
        K.e_2.s0(result);
        K2.z_2 coroutineScope = (K2.z_2) this.scope;
        Object outcome;
        try {
            SpeakerEmbedder embedder = engine.pendingTask;
            Object embedded;
            // pendingTask is read once, so a later change does not affect this run.
            if (embedder != null) {
                embedded = embedder.embedChunks(audio);
            } else {
                embedded = null;
            }
            outcome = embedded;
        } catch (Throwable error) {
            // Catching Throwable means Error subclasses also go to K.e_2.W here instead of
            // propagating.
            outcome = K.e_2.W(error);
        }
        // A failed result yields null
        if (!(outcome instanceof l2.k_2)) {
            return outcome;
        }
        return null;
    }
}
