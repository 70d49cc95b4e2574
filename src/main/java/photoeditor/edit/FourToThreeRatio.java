/*
 * Declares one shared 4 by 3 ratio, passing width 4, height 3, defaults 1 and marker 0 to
 * AspectRatio.
 */
package photoeditor.edit;

import ratio.AspectRatio;

public final class FourToThreeRatio extends AspectRatio {
  public static final FourToThreeRatio FOUR_TO_THREE = new FourToThreeRatio(4, 3, 1, (byte)0);

  public FourToThreeRatio(int width, int height, int defaults, byte marker) {
    super(width, height, defaults, marker);
  }

  /**
   * Equality ignores width and height and checks only the class, so the hash can be a single
   * constant.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof FourToThreeRatio)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return -2115542798;
  }

  @Override
  public final String toString() {
    return "FourToThree";
  }
}
