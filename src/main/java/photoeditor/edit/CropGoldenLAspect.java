/*
 * Pairs the landscape golden ratio constant with its own icon. It shares the crop_golden label
 * with CropGoldenPAspect, so only the icon tells the two apart.
 */
package photoeditor.edit;

import ratio.AspectRatio;

public final class CropGoldenLAspect extends CropAspect {
  public static final CropGoldenLAspect CROP_GOLDEN_L =
      new CropGoldenLAspect(GoldenLRatio.GOLDEN_L, app.R.drawable.ic_crop_golden_l, app.R.string.crop_golden);

  public CropGoldenLAspect(AspectRatio aspectRatio, int iconId, int textId) {
    super(aspectRatio, iconId, textId);
  }

  /**
   * Equality checks only the class and ignores the ratio, so each CropGoldenLAspect instance
   * matches CROP_GOLDEN_L.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof CropGoldenLAspect)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return 291427117;
  }

  @Override
  public final String toString() {
    return "CropGoldenL";
  }
}
