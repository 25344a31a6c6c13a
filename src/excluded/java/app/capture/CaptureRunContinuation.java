/*
 * Resumes the ASR connection suspend call. invokeSuspend records the value it was resumed with and
 * sets the sign bit of label, then hands this object back to service.connectAsr so that the call
 * continues from its saved state instead of starting over.
 */
package app.capture;

import cn.quavira.xm.asr.CaptureService;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CaptureRunContinuation extends ContinuationImpl {
    public long J$0;
    public CaptureService L$0;
    public int label;
    public Object result;
    public final CaptureService service;

    public CaptureRunContinuation(CaptureService captureService, Continuation continuation) {
        super(continuation);
        this.service = captureService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        CaptureServiceCompanion companion = CaptureService.Companion;
        return service.connectAsr(this);
    }
}
