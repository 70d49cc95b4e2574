/*
 * Defines one shared Straighten tool with defaults 12. Equality checks only the class, and the
 * fixed hash is consistent with it.
 */
package photoeditor.edit;

public final class Straighten extends EditTool {
  public static final Straighten STRAIGHTEN = new Straighten(app.R.drawable.ic_straighten, app.R.string.straighten, 12);

  public Straighten(int iconId, int textId, int defaults) {
    super(iconId, textId, defaults);
  }

  /**
   * Instances built from different resource ids still compare equal.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof Straighten)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return 618551434;
  }

  @Override
  public final String toString() {
    return "Straighten";
  }
}
