/*
 * Coroutine body that copies the bitmap held in a PreviewState's image data into that state's
 * bitmap flow. Both create and invoke build a fresh job bound to the same holder, and invoke runs
 * it at once with a unit input. invokeSuspend finishes in a single step and never suspends.
 */
package app.export;

import lang.UnitResult;

import results.ResultUtils;

import coroutines.SuspendLambda;

import callbacks.ActionCallbackWithArg;

import continuation.Continuation;

import android.graphics.Bitmap;

public final class BitmapSaveJob extends SuspendLambda implements ActionCallbackWithArg {

    public final PreviewState holder;

    public BitmapSaveJob(PreviewState previewState, Continuation continuation) {
        super(2, continuation);
        holder = previewState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BitmapSaveJob(holder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        PreviewState previewState = holder;
        return new BitmapSaveJob(previewState, continuation).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result passed in on resume is rethrown here, before the holder is touched.
        ResultUtils.throwOnFailure(obj);

        Bitmap bitmap = holder.imageData.bitmap;

        // A missing bitmap fails the job with IllegalStateException, so the flow is never sent a
        // null bitmap.
        if (bitmap == null) {
            throw new IllegalStateException("Bitmap is null");
        }

        holder.bitmapFlow.updateState(null, bitmap);

        return UnitResult.INSTANCE;
    }
}
