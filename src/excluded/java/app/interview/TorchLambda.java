/*
 * Suspend lambda that turns a BarcodeView's torch on or off to match the captured flag. create
 * copies view and flag into a fresh instance and keeps the scope, and invoke runs that instance at
 * once.
 */
package app.interview;

import com.journeyapps.barcodescanner.BarcodeView;

// Coroutine instrumentation inserted by Kotlin
public final class TorchLambda extends p2.i_2 implements w2.e_2 {
    public final boolean enabled;
    public final BarcodeView view;
    public Object scope;

    public TorchLambda(BarcodeView view, boolean enabled, n2.d_2 continuation) {
        super(2, continuation);
        this.view = view;
        this.enabled = enabled;
    }

    @Override
    public final n2.d_2 create(Object scope, n2.d_2 continuation) {
        TorchLambda lambda = new TorchLambda(this.view, this.enabled, continuation);
        lambda.scope = scope;
        return (n2.d_2) lambda;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TorchLambda) this.create(scope, (n2.d_2) continuation)).invokeSuspend(j2.y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object reference = o2.a_2.COROUTINE_SUSPENDED;
        N0.r_2.Y(result);
        H2.z_2 currentScope = (H2.z_2) this.scope;

        // A Throwable from setTorch is handed to N0.r_2.n and its result is dropped, so j2.y_2.a
        // is returned whether or not the torch changed.
        try {
            this.view.setTorch(this.enabled);
        } catch (Throwable failure) {
            N0.r_2.n(failure);
        }

        return j2.y_2.a;
    }
}
