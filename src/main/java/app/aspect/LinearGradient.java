/*
 * Holds the colour list of a linear gradient with a fixed angle of 45, which toString, equals and
 * hashCode all use. The constructor rejects lists with fewer than two colours.
 */
package app.aspect;

import java.util.List;

public final class LinearGradient {

    public final List colors;

    public LinearGradient(List list) {
        this.colors = list;
        // The check runs after the assignment, so a null list throws NullPointerException from
        // size(), and a one-colour list throws IllegalArgumentException.
        if (this.colors.size() < 2) {
            throw new IllegalArgumentException("Gradient must have at least 2 colors");
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LinearGradient)) return false;

        LinearGradient that = (LinearGradient) other;
        return this.colors.equals(that.colors) && Float.compare(45.0f, 45.0f) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(45.0f) + (31 * this.colors.hashCode());
    }

    @Override
    public final String toString() {
        return "Linear(colors=" + this.colors + ", angle=" + 45f + ')';
    }
}
