package app.interview;

/**
 * Lambda函数 - 相机权限
 */
public final class CameraPermissionLambda extends p2.i_2 implements w2.e_2 {
    public final c.h_2 view;
    public final I.d0_2 torchState;

    /**
     * Arity 2: the lambda takes a scope and a continuation.
     */
    public CameraPermissionLambda(c.h_2 view, I.d0_2 torchState, n2.d_2 continuation) {
        super(2, continuation);
        this.view = view;
        this.torchState = torchState;
    }

    @Override
    public final n2.d_2 create(Object scope, n2.d_2 continuation) {
        return new CameraPermissionLambda(this.view, this.torchState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh instance through create and runs it at once, so no state
        // carries over between calls.
        return ((CameraPermissionLambda) this.create(scope, (n2.d_2) continuation)).invokeSuspend(j2.y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object scope) {
        o2.a_2 reference = o2.a_2.COROUTINE_SUSPENDED;
        N0.r_2.Y(scope);
        // The camera permission is requested only while torchState reads false. When it reads true
        // the block just returns the unit value.
        if (!(Boolean) this.torchState.getValue()) {
            this.view.N("android.permission.CAMERA");
        }

        return j2.y_2.a;
    }
}
