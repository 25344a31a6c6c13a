/*
 * Resumes the capture-restart suspend call. invokeSuspend stores the value it was resumed with and
 * sets the sign bit of label, then re-enters CaptureService.startCapture with this same object so
 * that the call continues where it suspended.
 */
package app.capture;

import cn.quavira.xm.asr.CaptureService;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CaptureRestartContinuation extends ContinuationImpl {
    public CaptureService L$0;
    public CaptureService L$1;
    public int label;
    public Object result;
    public final CaptureService service;

    public CaptureRestartContinuation(CaptureService captureService, Continuation continuation) {
        super(continuation);
        this.service = captureService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CaptureService.startCapture(service, this);
    }
}
