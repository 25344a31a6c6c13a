/*
 * Requests camera permission when the stored flag says it is not granted. invoke copies the task
 * through create and runs invokeSuspend once. It reads grantedState a single time; when the value
 * is false it passes the permission name to launcher.I, and otherwise it does nothing. The task
 * never updates grantedState itself.
 */
package app.i18n;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CameraPermissionTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ActivityResultLauncher launcher;

    public final MutableState grantedState;

    public CameraPermissionTask(ActivityResultLauncher launcher, MutableState state, Continuation continuation) {
        super(2, continuation);
        this.launcher = launcher;
        this.grantedState = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CameraPermissionTask(this.launcher, this.grantedState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CameraPermissionTask create = (CameraPermissionTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        if (!((Boolean) this.grantedState.getValue()).booleanValue()) {
            this.launcher.launch("android.permission.CAMERA");
        }
        return Unit.INSTANCE;
    }
}
