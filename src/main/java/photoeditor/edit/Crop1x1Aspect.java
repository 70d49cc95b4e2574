package photoeditor.edit;

import ratio.AspectRatio;

/**
 * Every instance of this class compares equal and shares one constant hash, so any constructed
 * copy matches CROP_1X1 in maps and sets.
 */
public final class Crop1x1Aspect extends CropAspect {
  public static final Crop1x1Aspect CROP_1X1 =
      new Crop1x1Aspect(OneToOneRatio.ONE_TO_ONE, app.R.drawable.ic_crop_1x1, app.R.string.crop_1x1);

  public Crop1x1Aspect(AspectRatio aspectRatio, int iconId, int textId) {
    super(aspectRatio, iconId, textId);
  }

  @Override
  public final boolean equals(Object object) {
    // Fields are ignored: any Crop1x1Aspect equals any other.
    if (this == object) return true;
    if (!(object instanceof Crop1x1Aspect)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // A constant hash matches equals, which ignores every field.
    return 288360701;
  }

  @Override
  public final String toString() {
    return "Crop1x1";
  }
}
