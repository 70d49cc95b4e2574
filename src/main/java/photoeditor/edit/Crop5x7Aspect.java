/*
 * Pairs the 5 by 7 ratio constant with the 5x7 crop icon and label. CropAspect fixes the defaults
 * at 12.
 */
package photoeditor.edit;

import ratio.AspectRatio;

public final class Crop5x7Aspect extends CropAspect {
  public static final Crop5x7Aspect CROP_5X7 =
      new Crop5x7Aspect(FiveToSevenRatio.FIVE_TO_SEVEN, app.R.drawable.ic_crop_5x7, app.R.string.crop_5x7);

  public Crop5x7Aspect(AspectRatio aspectRatio, int iconId, int textId) {
    super(aspectRatio, iconId, textId);
  }

  /**
   * Any two Crop5x7Aspect objects are equal even when built with different ratios or resources,
   * because no field is compared.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof Crop5x7Aspect)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return 840591774;
  }

  @Override
  public final String toString() {
    return "Crop5x7";
  }
}
