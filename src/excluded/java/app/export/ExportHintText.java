/*
 * Suspend lambda with no input that resolves a string resource from the stored Context. invoke
 * builds a fresh instance through create and runs it at once, so each call returns the string
 * directly without suspending.
 */
package app.export;

import lang.UnitResult;

import results.ResultUtils;

import coroutines.SuspendLambda;

import callbacks.ActionCallback;

import continuation.Continuation;

import android.content.Context;

public final class ExportHintText extends SuspendLambda implements ActionCallback {

    public final Context context;

    public ExportHintText(Context context, Continuation continuation) {
        super(1, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ExportHintText(context, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ExportHintText) create((Continuation) obj)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result is rethrown before the lookup, so the resource is read only on a
        // successful resume.
        ResultUtils.throwOnFailure(obj);
        return context.getString(2131820575);
    }
}
