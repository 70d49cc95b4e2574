/*
 * Pairs the 4 by 3 ratio constant with the 4x3 crop icon and label. CropAspect fixes the defaults
 * at 12.
 */
package photoeditor.edit;

import ratio.AspectRatio;

public final class Crop4x3Aspect extends CropAspect {
  public static final Crop4x3Aspect CROP_4X3 =
      new Crop4x3Aspect(FourToThreeRatio.FOUR_TO_THREE, app.R.drawable.ic_crop_4x3, app.R.string.crop_4x3);

  public Crop4x3Aspect(AspectRatio aspectRatio, int iconId, int textId) {
    super(aspectRatio, iconId, textId);
  }

  /**
   * Any two Crop4x3Aspect objects are equal even when built with different ratios or resources,
   * because no field is compared.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof Crop4x3Aspect)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return 840590809;
  }

  @Override
  public final String toString() {
    return "Crop4x3";
  }
}
