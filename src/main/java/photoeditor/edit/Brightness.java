/*
 * Holds one shared Brightness tool for the BRIGHTNESS channel. Equality checks only the class, so
 * every Brightness instance matches the constant.
 */
package photoeditor.edit;

import adjust.AdjustmentType;

public final class Brightness extends Adjustment {
  /**
   * Passing 24 sets the 8 bit, so Adjustment also passes this icon id on as the third argument.
   */
  public static final Brightness BRIGHTNESS =
      new Brightness(AdjustmentType.BRIGHTNESS, app.R.drawable.ic_brightness, app.R.string.brightness, 24);

  public Brightness(AdjustmentType adjustmentType, int iconId, int textId, int defaults) {
    super(adjustmentType, iconId, textId, defaults);
  }

  /**
   * No field is compared, so instances built with different arguments are still equal.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof Brightness)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return -1869711546;
  }

  @Override
  public final String toString() {
    return "Brightness";
  }
}
