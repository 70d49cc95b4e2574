/*
 * Holds one shared Saturation tool for the SATURATION channel. Equality checks only the class, and
 * a fixed hash matches that.
 */
package photoeditor.edit;

import adjust.AdjustmentType;

public final class Saturation extends Adjustment {
  /**
   * With 16 the 8 bit is clear, so, unlike the tools built with 24, Adjustment passes its fixed
   * constant rather than this icon as the third argument.
   */
  public static final Saturation SATURATION =
      new Saturation(AdjustmentType.SATURATION, app.R.drawable.ic_saturation, app.R.string.saturation, 16);

  public Saturation(AdjustmentType adjustmentType, int iconId, int textId, int defaults) {
    super(adjustmentType, iconId, textId, defaults);
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof Saturation)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return 1546602183;
  }

  @Override
  public final String toString() {
    return "Saturation";
  }
}
