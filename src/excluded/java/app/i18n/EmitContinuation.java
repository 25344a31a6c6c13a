/*
 * Holds resumption state for ResultMapper.emit. invokeSuspend stores the value it is resumed with
 * in result, sets the sign bit of label while keeping its low bits, and calls emit again with
 * itself.
 */
package app.i18n;

import app.overlay.ResultMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public final ResultMapper collector;

    public Object result;

    public int label;

    public EmitContinuation(ResultMapper mapper, Continuation continuation) {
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
