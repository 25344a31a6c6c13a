/*
 * Continuation for ModeCollector.emit. On resume it saves the result, sets the sign bit of
 * stateFlags and calls emit again with a null value, passing itself so emit receives the saved
 * result and flags.
 */
package app.interview;

import app.overlay.ModeCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectAltContinuation extends ContinuationImpl {
    public final ModeCollector collector;
    public Object result;

    public int stateFlags;

    public FlowCollectAltContinuation(ModeCollector modeCollector, Continuation continuation) {
        super(continuation);
        this.collector = modeCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
