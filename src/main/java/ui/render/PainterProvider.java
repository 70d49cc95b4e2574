/*
 * Supplies a Compose Painter; EmptyPainter implements it by returning null.
 */
package ui.render;

public interface PainterProvider {
    androidx.compose.ui.graphics.painter.Painter getPainter();
}
