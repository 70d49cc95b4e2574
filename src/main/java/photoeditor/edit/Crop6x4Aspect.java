/*
 * Pairs the 6 by 4 ratio constant with the 6x4 crop icon and label. CropAspect fixes the defaults
 * at 12.
 */
package photoeditor.edit;

import ratio.AspectRatio;

public final class Crop6x4Aspect extends CropAspect {
  public static final Crop6x4Aspect CROP_6X4 =
      new Crop6x4Aspect(SixToFourRatio.SIX_TO_FOUR, app.R.drawable.ic_crop_6x4, app.R.string.crop_6x4);

  public Crop6x4Aspect(AspectRatio aspectRatio, int iconId, int textId) {
    super(aspectRatio, iconId, textId);
  }

  /**
   * Any two Crop6x4Aspect objects are equal even when built with different ratios or resources,
   * because no field is compared.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof Crop6x4Aspect)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return 840592732;
  }

  @Override
  public final String toString() {
    return "Crop6x4";
  }
}
