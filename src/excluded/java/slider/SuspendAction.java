/*
 * One class implements four three-argument suspend lambdas, chosen by branch. invoke casts its
 * arguments to the types each branch expects: an int and a Throwable, a scope and an Offset, a
 * scope and a float, or a press-gesture scope and an Offset. It then builds a fresh SuspendAction
 * for that branch on the given continuation and runs its body at once. Each body only rethrows a
 * failed result. Branch 0 yields false and the others yield Unit, so none of them suspends.
 */
package slider;

import E8.Unit;
import H4.ResultUtils;
import I8.Continuation;
import K8.SuspendLambda;
import S8.Function3;
import d9.CoroutineScope;
import n0.Offset;
import ui.coroutine.CoroutineSingletons;
import x.PressGestureScope;

public final class SuspendAction extends SuspendLambda implements Function3 {
    /**
     * Values 0, 1 and 2 pick their own cases; any other value takes the default case in both
     * invoke and invokeSuspend.
     */
    public final int branch;

    public SuspendAction(int arity, Continuation continuation, int branch) {
        super(arity, continuation);
        this.branch = branch;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.branch) {
            case 0:
                ((Number) obj).intValue();
                Throwable th = (Throwable) obj2;
                Continuation continuation = (Continuation) obj3;
                // Each new instance uses arity 3 to match Function3, plus the same branch as the
                // case that created it.
                SuspendAction suspendLambda = new SuspendAction(3, continuation, 0);
                Unit unitResult = Unit.INSTANCE;
                suspendLambda.invokeSuspend(unitResult);
                // Returns false directly rather than the body's result, which is also false.
                return Boolean.FALSE;
            case 1:
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                long packedValue = ((Offset) obj2).packedValue;
                Continuation continuation2 = (Continuation) obj3;
                SuspendLambda suspendLambda2 = new SuspendAction(3, continuation2, 1);
                Unit unitResult2 = Unit.INSTANCE;
                suspendLambda2.invokeSuspend(unitResult2);
                return unitResult2;
            case 2:
                CoroutineScope coroutineScope2 = (CoroutineScope) obj;
                ((Number) obj2).floatValue();
                Continuation continuation3 = (Continuation) obj3;
                SuspendLambda suspendLambda3 = new SuspendAction(3, continuation3, 2);
                Unit unitResult3 = Unit.INSTANCE;
                suspendLambda3.invokeSuspend(unitResult3);
                return unitResult3;
            // Any branch other than 0, 1 or 2 lands here and creates an instance with branch 3,
            // which also takes the default case when its body runs.
            default:
                PressGestureScope pressGestureScope = (PressGestureScope) obj;
                long packedValue2 = ((Offset) obj2).packedValue;
                Continuation continuation4 = (Continuation) obj3;
                SuspendLambda suspendLambda4 = new SuspendAction(3, continuation4, 3);
                Unit unitResult4 = Unit.INSTANCE;
                suspendLambda4.invokeSuspend(unitResult4);
                return unitResult4;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unitResult = Unit.INSTANCE;
        switch (this.branch) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                return Boolean.FALSE;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                return unitResult;
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                return unitResult;
            default:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                return unitResult;
        }
    }

}
