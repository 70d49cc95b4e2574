/*
 * Starts session tracking when constructed. It logs, calls a() on the app, and reads the
 * application context from the app.
 */
package sessions;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import app.config.fetch.SettingsProvider;

import F5.FirebaseApp;

import I8.CoroutineContext;

public final class FirebaseSessionsInitializer {
    public final FirebaseApp firebaseApp;
    public final SettingsProvider settingsProvider;

    public FirebaseSessionsInitializer(FirebaseApp firebaseApp, SettingsProvider settingsProvider, CoroutineContext coroutineContext, SessionCallbacks sessionCallbacks) {
        this.firebaseApp = firebaseApp;
        this.settingsProvider = settingsProvider;
        Log.d("FirebaseSessions", "Initializing Firebase Sessions SDK.");
        firebaseApp.a();
        Context applicationContext = firebaseApp.a.getApplicationContext();
        // Lifecycle registration needs an Application. Any other context only logs an error and
        // skips both the registration and the async action.
        if (applicationContext instanceof Application) {
            ((Application) applicationContext).registerActivityLifecycleCallbacks(SessionLifecycleCallbacks.INSTANCE);
            // Passes a new InitializeSessionsAction to a helper, together with a value derived
            // from the coroutine context. The action holds this initializer, that context and the
            // callbacks.
            d9.w_2.u(d9.w_2.c(coroutineContext), null, null, new InitializeSessionsAction(this, coroutineContext, sessionCallbacks, null), 3);
        } else {
            Log.e("FirebaseSessions", "Failed to register lifecycle callbacks, unexpected context " + applicationContext.getClass() + '.');
        }
    }
}
