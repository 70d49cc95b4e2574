/*
 * Holds one shared Contrast tool for the CONTRAST channel. Equality checks only the class, so
 * every Contrast instance matches the constant.
 */
package photoeditor.edit;

import adjust.AdjustmentType;

public final class Contrast extends Adjustment {
  /**
   * With 24 the 8 bit is set, so Adjustment reuses this icon id as its third argument.
   */
  public static final Contrast CONTRAST =
      new Contrast(AdjustmentType.CONTRAST, app.R.drawable.ic_contrast, app.R.string.contrast, 24);

  public Contrast(AdjustmentType adjustmentType, int iconId, int textId, int defaults) {
    super(adjustmentType, iconId, textId, defaults);
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof Contrast)) return false;
    return true;
  }

  /**
   * Returns a constant hash, which stays consistent with class-only equality.
   */
  @Override
  public final int hashCode() {
    return 355571511;
  }

  @Override
  public final String toString() {
    return "Contrast";
  }
}
