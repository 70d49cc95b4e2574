/*
 * Pairs the 16 by 9 ratio constant with the 16x9 crop icon and label. CropAspect fixes the
 * defaults at 12.
 */
package photoeditor.edit;

import ratio.AspectRatio;

public final class Crop16x9Aspect extends CropAspect {
  public static final Crop16x9Aspect CROP_16X9 =
      new Crop16x9Aspect(SixteenToNineRatio.SIXTEEN_TO_NINE, app.R.drawable.ic_crop_16x9, app.R.string.crop_16x9);

  public Crop16x9Aspect(AspectRatio aspectRatio, int iconId, int textId) {
    super(aspectRatio, iconId, textId);
  }

  /**
   * Any two Crop16x9Aspect objects are equal even when built with different ratios or resources,
   * because no field is compared.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof Crop16x9Aspect)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return 288360700;
  }

  @Override
  public final String toString() {
    return "Crop16x9";
  }
}
