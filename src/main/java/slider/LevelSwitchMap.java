/*
 * An empty abstract class with no members, so it cannot be instantiated directly.
 */
package slider;

public abstract class LevelSwitchMap {
}
