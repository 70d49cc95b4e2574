/*
 * Declares one shared 3 by 4 ratio, passing width 3, height 4, defaults 1 and marker 0 to
 * AspectRatio.
 */
package photoeditor.edit;

import ratio.AspectRatio;

public final class ThreeToFourRatio extends AspectRatio {
  public static final ThreeToFourRatio THREE_TO_FOUR = new ThreeToFourRatio(3, 4, 1, (byte)0);

  public ThreeToFourRatio(int width, int height, int defaults, byte marker) {
    super(width, height, defaults, marker);
  }

  /**
   * Equality ignores width and height and checks only the class, so the hash can be a single
   * constant.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof ThreeToFourRatio)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return 1271828116;
  }

  @Override
  public final String toString() {
    return "ThreeToFour";
  }
}
