/*
 * Holds resumption state for MappedCollector.emit. invokeSuspend stores the value it is resumed with
 * in result, sets the sign bit of label while keeping its low bits, and calls emit again with
 * itself.
 */
package app.i18n;

import app.overlay.MappedCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public final MappedCollector collector;

    public Object result;

    public int label;

    public EmitContinuation(MappedCollector mapper, Continuation continuation) {
        super(continuation);
        this.collector = mapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
