/*
 * Continuation used by MappedCollector.emit. It keeps the resume result and a label that emit
 * reads, and on resume it calls emit again with a null value and itself so emit can continue from
 * its saved point.
 */
package app.overlay;

import coroutinecontext.Continuation;

import coroutineimpl.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappedCollector collector;

    public EmitContinuation(MappedCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit marks a resumed call
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
