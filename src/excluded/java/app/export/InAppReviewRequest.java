/*
 * Coroutine body that asks for an in-app review when its Context is an Activity. It builds a
 * ReviewClient on a ReviewServiceConnector over the application context, checks Play services
 * availability against a minimum version, and only then calls AppUtils.requestInAppReview. Any
 * Exception from that call is logged rather than thrown. Every path ends with Unit, including a
 * non-Activity context and unavailable services.
 */
package app.export;

import lang.UnitResult;

import results.ResultUtils;

import coroutines.SuspendLambda;

import callbacks.ActionCallbackWithArg;

import continuation.Continuation;

import android.app.Activity;
import android.content.Context;

import app.consent.ReviewClient;
import app.ui.support.AppUtils;

import logging.AdLog;

import playservices.PlayServicesAvailability;
import playservices.PlayServicesVersion;

import reviewservice.ReviewServiceConnector;

public final class InAppReviewRequest extends SuspendLambda implements ActionCallbackWithArg {

    public final Context context;

    public InAppReviewRequest(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InAppReviewRequest(context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        Context context = this.context;
        return new InAppReviewRequest(context, continuation).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);

        Context context = this.context;

        // Any context that is not an Activity skips the whole request silently, without writing a
        // log line.
        Activity activity = context instanceof Activity ? (Activity) context : null;

        if (activity != null) {
            Context applicationContext = activity.getApplicationContext();

            // Falls back to the activity itself when it reports no application context, so the
            // connector always receives a non-null context.
            if (applicationContext == null) {
                applicationContext = activity;
            }

            ReviewClient reviewClient = new ReviewClient(new ReviewServiceConnector(applicationContext));
            PlayServicesAvailability availability = PlayServicesAvailability.instance;

            // The availability check is passed the activity, while the connector above is built on
            // the application context.
            int status = availability.checkAvailability(activity, PlayServicesVersion.MINIMUM);

            // Only ask for a review when Play services are usable
            if (status == 0) {
                try {
                    AppUtils.requestInAppReview(activity, reviewClient);
                } catch (Exception e) {
                    AdLog.logger.logException(e, "InAppReview: requestReviewFlow failed");
                }
            } else {
                AdLog.logger.logMessage("InAppReview: Google Play Services is not available");
            }
        }
        return UnitResult.INSTANCE;
    }
}
