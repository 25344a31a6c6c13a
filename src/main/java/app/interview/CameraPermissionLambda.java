/*
 * Suspend lambda that requests the camera permission through an ActivityResultLauncher when a
 * state flag is false. create copies the launcher and state into a fresh instance, and invoke runs
 * it at once with Unit.INSTANCE. invokeSuspend never suspends and returns Unit.
 */
package app.interview;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Lambda函数 - 相机权限
 */
public final class CameraPermissionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ActivityResultLauncher view;
    public final MutableState torchState;

    public CameraPermissionLambda(ActivityResultLauncher view, MutableState torchState, Continuation continuation) {
        super(2, continuation);
        this.view = view;
        this.torchState = torchState;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new CameraPermissionLambda(this.view, this.torchState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CameraPermissionLambda) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object scope) {
        CoroutineSingletons reference = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed value is a failure, its exception is thrown here, before the launcher is
        // touched.
        ResultKt.throwOnFailure(scope);
        // The state must hold a non-null Boolean, because the value is unboxed here. A true value
        // skips the request.
        if (!(Boolean) this.torchState.getValue()) {
            this.view.launch("android.permission.CAMERA");
        }

        return Unit.INSTANCE;
    }
}
