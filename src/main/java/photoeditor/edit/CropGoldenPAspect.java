/*
 * Pairs the portrait golden ratio constant with its own icon. It shares the crop_golden label with
 * CropGoldenLAspect, so only the icon tells the two apart.
 */
package photoeditor.edit;

import ratio.AspectRatio;

public final class CropGoldenPAspect extends CropAspect {
  public static final CropGoldenPAspect CROP_GOLDEN_P =
      new CropGoldenPAspect(GoldenPRatio.GOLDEN_P, app.R.drawable.ic_crop_golden_p, app.R.string.crop_golden);

  public CropGoldenPAspect(AspectRatio aspectRatio, int iconId, int textId) {
    super(aspectRatio, iconId, textId);
  }

  /**
   * Equality checks only the class and ignores the ratio, so each CropGoldenPAspect instance
   * matches CROP_GOLDEN_P.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof CropGoldenPAspect)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return 291427121;
  }

  @Override
  public final String toString() {
    return "CropGoldenP";
  }
}
