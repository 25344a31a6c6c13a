/*
 * Sets the enrollment's hasProfile flag by trying to load a voice profile from the enrollment's
 * file. invoke copies the task through create and runs invokeSuspend once; it never suspends and
 * always returns Unit. The file goes through t.i_2.e, is decrypted by AppUtil and is decoded by
 * VoiceProfileDecoder. hasProfile becomes true only if decode returns non-null.
 */
package app.i18n;

import K.e_2;
import app.speaker.AppUtil;
import app.speaker.CanvasWrapper;
import app.speaker.VoiceEnrollment;
import cn.quavira.xm.audio.VoiceProfileDecoder;
import java.io.File;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CheckFileExistsTask extends SuspendLambda implements Function2 {
    public final VoiceEnrollment enrollment;

    public CheckFileExistsTask(VoiceEnrollment voiceEnrollment, Continuation continuation) {
        super(2, continuation);
        this.enrollment = voiceEnrollment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CheckFileExistsTask(this.enrollment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CheckFileExistsTask create = (CheckFileExistsTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object profile = null;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        e_2.s0(obj);
        CanvasWrapper canvasWrapper = this.enrollment.wrapper;
        // This cast sits outside the try, so a wrong type here propagates instead of counting as a
        // missing profile.
        File file = (File) canvasWrapper.file;
        try {
            // A missing path or a directory skips decoding, so profile stays null and hasProfile
            // is set to false.
            if (file.isFile()) {
                profile = VoiceProfileDecoder.decode(((AppUtil) canvasWrapper.appUtil).decrypt(t.i_2.e(file)));
            }
        } catch (Exception e) {
            // An unreadable profile counts as missing
        }
        this.enrollment.hasProfile.setValue(Boolean.valueOf(profile != null));
        return Unit.INSTANCE;
    }
}
