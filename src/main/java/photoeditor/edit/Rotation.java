/*
 * Defines one shared Rotation tool with defaults 12. Equality checks only the class, with a fixed
 * hash to match.
 */
package photoeditor.edit;

public final class Rotation extends EditTool {
  public static final Rotation ROTATION = new Rotation(app.R.drawable.ic_rotate, app.R.string.rotate, 12);

  public Rotation(int iconId, int textId, int defaults) {
    super(iconId, textId, defaults);
  }

  /**
   * Instances built from different resource ids still compare equal.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof Rotation)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return -182438747;
  }

  @Override
  public final String toString() {
    return "Rotation";
  }
}
