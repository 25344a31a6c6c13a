/*
 * Combines two Boolean inputs with logical AND inside a coroutine body. f makes a new instance to
 * hold both values, so separate calls never share first and second. It then runs invokeSuspend at
 * once, which returns true only when both inputs are true. A null Boolean argument fails on
 * unboxing.
 */
package app.i18n;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class AndCombiner extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public boolean first;

    public boolean second;

    public AndCombiner(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        boolean booleanValue2 = ((Boolean) obj2).booleanValue();
        Continuation continuation = (Continuation) obj3;
        AndCombiner andCombiner = new AndCombiner(3, continuation);
        andCombiner.first = booleanValue;
        andCombiner.second = booleanValue2;
        return andCombiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return Boolean.valueOf(this.first && this.second);
    }
}
