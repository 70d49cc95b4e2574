/*
 * Declares an empty interface, which AppSessionCallbacks implements while adding its own state.
 */
package sessions;

public interface SessionCallbacks {
}
