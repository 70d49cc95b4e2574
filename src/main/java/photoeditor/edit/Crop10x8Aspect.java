/*
 * Pairs the 10 by 8 ratio constant with the 10x8 crop icon and label. CropAspect fixes the
 * defaults at 12.
 */
package photoeditor.edit;

import ratio.AspectRatio;

public final class Crop10x8Aspect extends CropAspect {
  public static final Crop10x8Aspect CROP_10X8 =
      new Crop10x8Aspect(TenToEightRatio.TEN_TO_EIGHT, app.R.drawable.ic_crop_10x8, app.R.string.crop_10x8);

  public Crop10x8Aspect(AspectRatio aspectRatio, int iconId, int textId) {
    super(aspectRatio, iconId, textId);
  }

  /**
   * Any two Crop10x8Aspect objects are equal even when built with different ratios or resources,
   * because no field is compared.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof Crop10x8Aspect)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return 288354933;
  }

  @Override
  public final String toString() {
    return "Crop10x8";
  }
}
