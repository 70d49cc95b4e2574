/*
 * Pairs the FREE ratio constant with the free-crop icon and label. CropAspect fixes the defaults
 * at 12.
 */
package photoeditor.edit;

import ratio.AspectRatio;

public final class CropFreeAspect extends CropAspect {
  public static final CropFreeAspect CROP_FREE =
      new CropFreeAspect(FreeRatio.FREE, app.R.drawable.ic_crop_free, app.R.string.crop_free);

  public CropFreeAspect(AspectRatio aspectRatio, int iconId, int textId) {
    super(aspectRatio, iconId, textId);
  }

  /**
   * Any two CropFreeAspect objects are equal even when built with different ratios or resources,
   * because no field is compared.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof CropFreeAspect)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return 289043426;
  }

  @Override
  public final String toString() {
    return "CropFree";
  }
}
