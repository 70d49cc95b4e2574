/*
 * Declares one shared 4 by 6 ratio, passing width 4, height 6, defaults 1 and marker 0 to
 * AspectRatio.
 */
package photoeditor.edit;

import ratio.AspectRatio;

public final class FourToSixRatio extends AspectRatio {
  public static final FourToSixRatio FOUR_TO_SIX = new FourToSixRatio(4, 6, 1, (byte)0);

  public FourToSixRatio(int width, int height, int defaults, byte marker) {
    super(width, height, defaults, marker);
  }

  /**
   * Equality ignores width and height and checks only the class, so the hash can be constant.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof FourToSixRatio)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return 770981174;
  }

  @Override
  public final String toString() {
    return "FourToSix";
  }
}
