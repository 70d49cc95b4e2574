/*
 * Holds one shared Vibrance tool for the VIBRANCE channel. Equality checks only the class, so
 * every instance matches the constant.
 */
package photoeditor.edit;

import adjust.AdjustmentType;

public final class Vibrance extends Adjustment {
  /**
   * Passing 24 sets the 8 bit, so Adjustment reuses this icon id as its third argument.
   */
  public static final Vibrance VIBRANCE =
      new Vibrance(AdjustmentType.VIBRANCE, app.R.drawable.ic_vibrance, app.R.string.vibrance, 24);

  public Vibrance(AdjustmentType adjustmentType, int iconId, int textId, int defaults) {
    super(adjustmentType, iconId, textId, defaults);
  }

  /**
   * Channel and resource ids are not compared.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof Vibrance)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return 2028250695;
  }

  @Override
  public final String toString() {
    return "Vibrance";
  }
}
