/*
 * Holds one shared vertical flip tool with defaults 12. Its toString gives the short form FlipV
 * instead of the class name.
 */
package photoeditor.edit;

public final class FlipVertical extends EditTool {
  public static final FlipVertical FLIP_VERTICAL =
      new FlipVertical(app.R.drawable.ic_flip_vertical, app.R.string.flip_vertical, 12);

  public FlipVertical(int iconId, int textId, int defaults) {
    super(iconId, textId, defaults);
  }

  /**
   * No field is compared, so every FlipVertical equals FLIP_VERTICAL.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof FlipVertical)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return -1681108542;
  }

  @Override
  public final String toString() {
    return "FlipV";
  }
}
