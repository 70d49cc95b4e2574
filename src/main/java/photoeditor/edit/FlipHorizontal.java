/*
 * Holds one shared horizontal flip tool with defaults 12. Its toString gives the short form FlipH
 * instead of the class name.
 */
package photoeditor.edit;

public final class FlipHorizontal extends EditTool {
  public static final FlipHorizontal FLIP_HORIZONTAL =
      new FlipHorizontal(app.R.drawable.ic_flip_horizontal, app.R.string.flip_horizontal, 12);

  public FlipHorizontal(int iconId, int textId, int defaults) {
    super(iconId, textId, defaults);
  }

  /**
   * No field is compared, so every FlipHorizontal equals FLIP_HORIZONTAL.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof FlipHorizontal)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return -1681108556;
  }

  @Override
  public final String toString() {
    return "FlipH";
  }
}
