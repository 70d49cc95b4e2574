/*
 * Defines one shared Crop tool built with defaults 12. Equality checks only the class, and the
 * hash is a fixed constant to match.
 */
package photoeditor.edit;

public final class Crop extends EditTool {
  public static final Crop CROP = new Crop(app.R.drawable.ic_crop, app.R.string.crop, 12);

  public Crop(int iconId, int textId, int defaults) {
    super(iconId, textId, defaults);
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof Crop)) return false;
    return true;
  }

  /**
   * Every Crop hashes alike because every Crop compares equal.
   */
  @Override
  public final int hashCode() {
    return -1578333385;
  }

  @Override
  public final String toString() {
    return "Crop";
  }
}
