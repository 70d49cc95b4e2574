package ui.render;

public interface PainterProvider {
    /**
     * May return null, as EmptyPainter does.
     */
    t0.b_2 getPainter();
}
