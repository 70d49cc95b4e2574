/*
 * Coroutine body that reads the current float from a FloatState once and passes it, boxed, to a
 * callback. create copies the captured callback and source into a new instance bound to the given
 * continuation. invoke builds such a copy and runs its invokeSuspend straight away. The body has
 * no suspension point, so it finishes within that one call.
 */
package actions;

import common.UnitResult;

import compose.FloatState;

import app.ads2.ResultUtils;

import scope.CancellableContinuation;

import lambdas.SuspendLambda;

import ui.coroutine.CoroutineSingletons;

import functions.ActionCallback;
import functions.ActionCallbackWithArg;

import runtime.Continuation;

public final class SuspendFloatReader extends SuspendLambda implements ActionCallbackWithArg {
            public final ActionCallback callback;
            public final FloatState source;

            public SuspendFloatReader(ActionCallback callback, FloatState source, Continuation continuation) {
                super(2, continuation);
                this.callback = callback;
                this.source = source;
            }

            @Override
            public final Continuation create(Object obj, Continuation continuation) {
                return new SuspendFloatReader(this.callback, this.source, continuation);
            }

            @Override
            public final Object invoke(Object obj, Object obj2) {
                // The first argument is cast to CancellableContinuation for the call, but create
                // ignores it, so the new reader depends on the continuation alone.
                SuspendFloatReader reader = (SuspendFloatReader) create((CancellableContinuation) obj, (Continuation) obj2);
                UnitResult unit = UnitResult.INSTANCE;
                reader.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failure result passed in is rethrown here, before the callback can run.
                ResultUtils.throwIfFailure(obj);
                // The value is read when the body runs, not when the lambda was built.
                float intMath = this.source.floatValue();
                Float boxed = new Float(intMath);
                this.callback.invoke(boxed);
                return UnitResult.INSTANCE;
            }
        }
