/*
 * Pairs the ORIGINAL ratio constant with the original-crop icon and label. CropAspect fixes the
 * defaults at 12.
 */
package photoeditor.edit;

import ratio.AspectRatio;

public final class CropOriginalAspect extends CropAspect {
  public static final CropOriginalAspect CROP_ORIGINAL =
      new CropOriginalAspect(OriginalRatio.ORIGINAL, app.R.drawable.ic_crop_original, app.R.string.crop_original);

  public CropOriginalAspect(AspectRatio aspectRatio, int iconId, int textId) {
    super(aspectRatio, iconId, textId);
  }

  /**
   * Any two CropOriginalAspect objects are equal even when built with different ratios or
   * resources, because no field is compared, so the hash is a constant.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof CropOriginalAspect)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return -213566393;
  }

  @Override
  public final String toString() {
    return "CropOriginal";
  }
}
