/*
 * Pairs the 3 by 4 ratio constant with the 3x4 crop icon and label. CropAspect fixes the defaults
 * at 12.
 */
package photoeditor.edit;

import ratio.AspectRatio;

public final class Crop3x4Aspect extends CropAspect {
  public static final Crop3x4Aspect CROP_3X4 =
      new Crop3x4Aspect(ThreeToFourRatio.THREE_TO_FOUR, app.R.drawable.ic_crop_3x4, app.R.string.crop_3x4);

  public Crop3x4Aspect(AspectRatio aspectRatio, int iconId, int textId) {
    super(aspectRatio, iconId, textId);
  }

  /**
   * Any two Crop3x4Aspect objects are equal even when built with different ratios or resources,
   * because no field is compared.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof Crop3x4Aspect)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return 840589849;
  }

  @Override
  public final String toString() {
    return "Crop3x4";
  }
}
