/*
 * Implements the session callbacks interface by holding the app instance passed in at
 * construction.
 */
package sessions;

import F5.FirebaseApp;

public final class AppSessionCallbacks implements SessionCallbacks {
    public final FirebaseApp firebaseApp;

    public AppSessionCallbacks(FirebaseApp firebaseApp) {
        this.firebaseApp = firebaseApp;
    }
}
