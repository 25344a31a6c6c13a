/*
 * Holds the suspended state of StateCollector.animateScrollAndEmit. Its public fields keep that
 * method's values between suspensions. invokeSuspend stores the resumed value and calls back into
 * the method with this frame.
 */
package app.interview;

import pairing.ScrollCommand;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigLoadContinuation extends ContinuationImpl {
    public ScrollCommand entry;
    public boolean force;
    public Object result;
    public int stateFlags;
    /**
     * The collector whose animateScrollAndEmit this frame resumes. It is set once at construction
     * and never changes.
     */
    public final StateCollector store;
    public StateCollector backupStore;

    public ConfigLoadContinuation(StateCollector stateCollector, Continuation continuation) {
        super(continuation);
        this.store = stateCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so animateScrollAndEmit continues from its saved state with
        // this frame.
        this.stateFlags |= Integer.MIN_VALUE;
        // The method gets its state from this frame, so its first argument is passed as null.
        return this.store.animateScrollAndEmit(null, this);
    }
}
