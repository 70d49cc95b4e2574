/*
 * Resolves a float from an aspect ratio and a fallback value. invoke builds a fresh instance bound
 * to the given continuation, stores the ratio in L$0 and the fallback in f$0, and runs
 * invokeSuspend at once. The body never suspends, so the boxed float comes straight back. For
 * example, a ratio with no value and a fallback of 1.5 gives 1.5.
 */
package app.editor.actions;

import app.aspect.AspectRatio;

import callbacks.ThreeArgCallback;

import continuations.ContinuationHandle;

import core.UnitResult;

import lambdas.SuspendBlock;

import markers.SuspendState;

import results.ResultUtils;

public final class ResolvedFloatSuspend extends SuspendBlock implements ThreeArgCallback {
    public AspectRatio L$0;
    public float f$0;

    public ResolvedFloatSuspend(int p1, ContinuationHandle continuation2) {
        super(p1, continuation2);
    }

    @Override
    public final Object invoke(Object ratio, Object fallback, Object continuation) {
        ResolvedFloatSuspend r2 = new ResolvedFloatSuspend(3, (ContinuationHandle) continuation);
        r2.L$0 = (AspectRatio) ratio;
        r2.f$0 = ((Number) fallback).floatValue();
        return r2.invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        SuspendState coroutine_SUSPENDED = SuspendState.COROUTINE_SUSPENDED;
        // If the incoming result carries a failure, it is rethrown before any field is read.
        ResultUtils.throwOnFailure(o);
        // The ratio's own value wins; the captured fallback is used when it has none.
        Float f = this.L$0.getAspectRatio();
        return Float.valueOf(f != null ? f.floatValue() : this.f$0);
    }
}
