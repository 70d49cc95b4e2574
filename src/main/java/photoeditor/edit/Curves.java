/*
 * Defines one shared Curves tool with defaults 12. Equality checks only the class, and the fixed
 * hash is kept consistent with that.
 */
package photoeditor.edit;

public final class Curves extends EditTool {
  public static final Curves CURVES = new Curves(app.R.drawable.ic_curves, app.R.string.curves, 12);

  public Curves(int iconId, int textId, int defaults) {
    super(iconId, textId, defaults);
  }

  /**
   * Instances built from different resource ids still compare equal.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof Curves)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return -2029858536;
  }

  @Override
  public final String toString() {
    return "Curves";
  }
}
