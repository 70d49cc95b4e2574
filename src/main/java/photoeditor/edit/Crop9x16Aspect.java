/*
 * Pairs the 9 by 16 ratio constant with the 9x16 crop icon and label. CropAspect fixes the
 * defaults at 12.
 */
package photoeditor.edit;

import ratio.AspectRatio;

public final class Crop9x16Aspect extends CropAspect {
  public static final Crop9x16Aspect CROP_9X16 =
      new Crop9x16Aspect(NineToSixteenRatio.NINE_TO_SIXTEEN, app.R.drawable.ic_crop_9x16, app.R.string.crop_9x16);

  public Crop9x16Aspect(AspectRatio aspectRatio, int iconId, int textId) {
    super(aspectRatio, iconId, textId);
  }

  /**
   * Any two Crop9x16Aspect objects are equal even when built with different ratios or resources,
   * because no field is compared.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof Crop9x16Aspect)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return 288660250;
  }

  @Override
  public final String toString() {
    return "Crop9x16";
  }
}
