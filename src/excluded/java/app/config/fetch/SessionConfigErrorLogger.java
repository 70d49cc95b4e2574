/*
 * Coroutine body that logs a failed remote-config fetch under the tag "SessionConfigFetcher".
 * create makes a new instance that carries the error message. invoke casts the message to String,
 * runs invokeSuspend synchronously and returns unit.
 */
package app.config.fetch;

import E8.A_2;

import H4.h_2;

import I8.c_2;

import K8.i_2;

import S8.d_2;

import android.util.Log;

public final class SessionConfigErrorLogger extends i_2 implements d_2 {
    public Object errorMessage;

    public SessionConfigErrorLogger(int i, c_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final c_2 create(Object obj, c_2 continuation) {
        SessionConfigErrorLogger sessionConfigErrorLogger = new SessionConfigErrorLogger(2, continuation);
        // The message lives in a field because invokeSuspend only receives the resume value.
        sessionConfigErrorLogger.errorMessage = obj;
        return sessionConfigErrorLogger;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SessionConfigErrorLogger sessionConfigErrorLogger = (SessionConfigErrorLogger) create((String) obj, (c_2) obj2);
        A_2 unitResult = A_2.a;
        sessionConfigErrorLogger.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        J8.a_2 coroutineSingletons = J8.a_2.COROUTINE_SUSPENDED;
        h_2.b0(obj);
        // String concatenation turns a null message into the text "null" rather than throwing.
        Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + ((String) this.errorMessage));
        return A_2.a;
    }
}
