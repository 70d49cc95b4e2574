/*
 * Pairs the 8 by 10 ratio constant with the 8x10 crop icon and label. CropAspect fixes the
 * defaults at 12.
 */
package photoeditor.edit;

import ratio.AspectRatio;

public final class Crop8x10Aspect extends CropAspect {
  public static final Crop8x10Aspect CROP_8X10 =
      new Crop8x10Aspect(EightToTenRatio.EIGHT_TO_TEN, app.R.drawable.ic_crop_8x10, app.R.string.crop_8x10);

  public Crop8x10Aspect(AspectRatio aspectRatio, int iconId, int textId) {
    super(aspectRatio, iconId, textId);
  }

  /**
   * Any two Crop8x10Aspect objects are equal even when built with different ratios or resources,
   * because no field is compared.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof Crop8x10Aspect)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return 288630453;
  }

  @Override
  public final String toString() {
    return "Crop8x10";
  }
}
