/*
 * Pairs the 4 by 6 ratio constant with the 4x6 crop icon and label. CropAspect fixes the defaults
 * at 12.
 */
package photoeditor.edit;

import ratio.AspectRatio;

public final class Crop4x6Aspect extends CropAspect {
  public static final Crop4x6Aspect CROP_4X6 =
      new Crop4x6Aspect(FourToSixRatio.FOUR_TO_SIX, app.R.drawable.ic_crop_4x6, app.R.string.crop_4x6);

  public Crop4x6Aspect(AspectRatio aspectRatio, int iconId, int textId) {
    super(aspectRatio, iconId, textId);
  }

  /**
   * Any two Crop4x6Aspect objects are equal even when built with different ratios or resources,
   * because no field is compared.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof Crop4x6Aspect)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return 840590812;
  }

  @Override
  public final String toString() {
    return "Crop4x6";
  }
}
