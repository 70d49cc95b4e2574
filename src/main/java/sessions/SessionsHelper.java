/*
 * Declares a final class with no fields, methods or explicit constructor.
 */
package sessions;

public final class SessionsHelper {
}
