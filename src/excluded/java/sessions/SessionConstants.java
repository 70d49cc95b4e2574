/*
 * Holds one shared constant key built from the text session_id.
 */
package sessions;

import V1.e_2;

public abstract class SessionConstants {
    public static final e_2 SESSION_ID_KEY = new e_2("session_id");
}
