/*
 * Pairs the 7 by 5 ratio constant with the 7x5 crop icon and label. CropAspect fixes the defaults
 * at 12.
 */
package photoeditor.edit;

import ratio.AspectRatio;

public final class Crop7x5Aspect extends CropAspect {
  public static final Crop7x5Aspect CROP_7X5 =
      new Crop7x5Aspect(SevenToFiveRatio.SEVEN_TO_FIVE, app.R.drawable.ic_crop_7x5, app.R.string.crop_7x5);

  public Crop7x5Aspect(AspectRatio aspectRatio, int iconId, int textId) {
    super(aspectRatio, iconId, textId);
  }

  /**
   * Any two Crop7x5Aspect objects are equal even when built with different ratios or resources,
   * because no field is compared.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof Crop7x5Aspect)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return 840593694;
  }

  @Override
  public final String toString() {
    return "Crop7x5";
  }
}
