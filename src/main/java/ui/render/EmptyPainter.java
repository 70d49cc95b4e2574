/*
 * A PainterProvider with no painter: getPainter returns null, and every EmptyPainter compares
 * equal, so the shared EMPTY instance can stand for all of them.
 */
package ui.render;

public final class EmptyPainter implements PainterProvider {
    public static final EmptyPainter EMPTY;

    @Override
    public final androidx.compose.ui.graphics.painter.Painter getPainter() {
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EmptyPainter)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed hash keeps hashCode consistent with equals, which treats all instances as equal.
        return -1625786264;
    }

    @Override
    public final String toString() {
        return "Empty";
    }

    static {
        EMPTY = new EmptyPainter();
    }
}
