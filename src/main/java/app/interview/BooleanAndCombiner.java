/*
 * Suspend function of two booleans that returns their logical AND without ever suspending.
 */
package app.interview;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class BooleanAndCombiner extends SuspendLambda
        implements Function3<Object, Object, Object, Object> {
    public boolean left;
    public boolean right;
    public BooleanAndCombiner(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // Generic entry point: the first two arguments must be Boolean and the third a
        // Continuation, otherwise the casts throw ClassCastException.
        return invoke(((Boolean)obj).booleanValue(), ((Boolean)obj2).booleanValue(),
                (Continuation<? super Boolean>)obj3);
    }

    public final Object invoke(boolean left, boolean right, Continuation<? super Boolean> continuation) {
        // Each call builds a new instance with arity 3 to hold the inputs, so the receiver's own
        // left and right fields are not changed.
        BooleanAndCombiner coroutine = new BooleanAndCombiner(3, continuation);
        coroutine.left = left;
        coroutine.right = right;
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        return Boolean.valueOf(this.left && this.right);
    }
}
